/*
 * Builds the home screen list adapter from three delegates keyed by the view type constants:
 * header, tile and banner. The base MultiViewTypeAdapter reads them through getViewTypeDelegates,
 * and only the tile delegate receives the listener given to the constructor.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

/**
 * Adapter responsible for holding the custom home screen items
 *
 */
class CustomHomeScreenAdapter internal constructor(tileListener: CustomHomeScreenItemTileDelegateAdapter.Listener) : MultiViewTypeAdapter() {

    private val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>()

    override fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegateAdapters

    init {
        // Stable ids are turned off, so RecyclerView does not rely on item ids when items change.
        setHasStableIds(false)

        delegateAdapters.put(CustomHomeScreenAdapterViewType.ITEM_HEADER, CustomHomeScreenItemHeaderDelegateAdapter())
        delegateAdapters.put(CustomHomeScreenAdapterViewType.ITEM_TILE, CustomHomeScreenItemTileDelegateAdapter(tileListener))
        delegateAdapters.put(CustomHomeScreenAdapterViewType.ITEM_BANNER, CustomHomeScreenItemBannerDelegateAdapter())
    }
}
