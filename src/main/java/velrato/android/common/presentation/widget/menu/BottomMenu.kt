/*
 * Shows the visible items of a Menu as buttons in a bottom bar, and sends clicks on enabled items
 * to a listener. Set listener and menu first, then call refreshMenuItems, which rebuilds every
 * button from the menu's current state.
 */
package velrato.android.common.presentation.widget.menu

import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout

import com.belvevia.certificatetransparency.navigationBarHeightPx
import com.belvevia.certificatetransparency.inflate

import velrato.android.features.common.R

import kotlinx.android.synthetic.main.widget_bottom_menu.view.*
import kotlinx.android.synthetic.main.widget_bottom_menu_item.view.*

class BottomMenu(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    lateinit var listener: OnMenuItemClickedListener
    // Reading this before it is assigned throws, so refreshMenuItems must not run until menu is
    // set.
    lateinit var menu: Menu

    fun refreshMenuItems() {
        val menuItems = ArrayList<MenuItem>()
        for (i in 0 until menu.size()) {
            menuItems.add(menu.getItem(i))
        }

        // Clearing the old buttons first means a second refresh does not add them twice.
        menu_item_container.removeAllViews()

        // Hidden items are not counted, so three visible items out of five give a weightSum of
        // 3.0.
        menu_item_container.weightSum = menuItems.count { it.isVisible }.toFloat()

        menuItems.filter { it.isVisible }.forEach { menuItem ->
            val menuButton = inflate(R.layout.widget_bottom_menu_item)

            if (menuItem.isEnabled) {
                menuButton.item_clickable.setOnClickListener {
                    listener.onMenuItemClicked(menuItem)
                }
            } else {
                // Swallow all touches so the disabled item cannot be clicked
                menuButton.item_clickable.setOnTouchListener { view, event -> true }
                menuButton.alpha = 0.5f
            }

            menuButton.icon.setImageDrawable(menuItem.icon)
            menuButton.label.text = menuItem.title
            // The bottom padding equals the navigation bar height, which keeps the icon and label
            // clear of that bar.
            menuButton.setPadding(0, 0, 0, context.navigationBarHeightPx())

            menu_item_container.addView(menuButton)
        }
    }

    /** Same as refreshMenuItems. */
    fun refresh() = refreshMenuItems()

    fun setTitle(title: String) {
        menu_title.text = title
    }

    interface OnMenuItemClickedListener {
        fun onMenuItemClicked(menuItem: MenuItem)
    }
}
