/*
 * Keys under which GroupCardItemAdapter registers its delegates. Each item's viewType must equal
 * one of them.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.view

object GroupCardViewType {

    const val CARD_TYPE_GROUP = 0
    const val CARD_TYPE_MORE = 1
}
