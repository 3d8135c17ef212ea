package velrato.android.virtuagym.presentation.screen.home.custom.view

/**
 * ViewType holder for data shown on the custom home screen
 *
 */
internal object CustomHomeScreenAdapterViewType {

    // View types are counted down from Int.MAX_VALUE
    const val ITEM_HEADER = Integer.MAX_VALUE
    /**
     * Values must stay distinct and count down from the top so they don't collide with other view
     * type ids.
     */
    const val ITEM_TILE = Integer.MAX_VALUE - 1
    const val ITEM_BANNER = Integer.MAX_VALUE - 2

}
