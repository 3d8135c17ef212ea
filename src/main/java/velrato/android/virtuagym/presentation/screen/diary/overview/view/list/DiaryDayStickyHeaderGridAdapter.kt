package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

/**
 * Grid adapter of a diary day; its view types are added by subclasses.
 */
open class DiaryDayStickyHeaderGridAdapter : MultiViewTypeAdapter() {

    val delegateAdapters: SparseArray<ViewTypeDelegateAdapter> = SparseArray()

    override fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegateAdapters
}
