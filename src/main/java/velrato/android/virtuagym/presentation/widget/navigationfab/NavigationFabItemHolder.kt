package velrato.android.virtuagym.presentation.widget.navigationfab

import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationItem

/**
 * One entry of the navigation FAB menu. The listener hears which item was chosen, or that the menu was
 * closed without a choice.
 */
class NavigationFabItemHolder(val item: NavigationItem) {

    interface Listener {
        fun onItemSelected(item: NavigationItem)
        fun onDismissed()
    }
}
