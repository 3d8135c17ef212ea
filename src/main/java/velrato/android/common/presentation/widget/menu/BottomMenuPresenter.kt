package velrato.android.common.presentation.widget.menu

import android.view.MenuInflater
import androidx.annotation.MenuRes
import androidx.appcompat.view.menu.MenuBuilder

/**
 * Base of the presenters that drive a BottomMenu: attach gives the menu its items, from a menu
 * resource, and the listener of their clicks; the buttons are made on the first refresh.
 */
abstract class BottomMenuPresenter {

    lateinit var bottomMenu: BottomMenu

    fun attach(bottomMenu: BottomMenu, @MenuRes menuResId: Int, listener: BottomMenu.OnMenuItemClickedListener) {
        this.bottomMenu = bottomMenu
        val menu = MenuBuilder(bottomMenu.context)
        MenuInflater(bottomMenu.context).inflate(menuResId, menu)
        bottomMenu.menu = menu
        bottomMenu.listener = listener
    }
}
