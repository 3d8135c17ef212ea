package velrato.android.virtuagym.presentation.widget.navigationfab

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import com.google.android.material.floatingactionbutton.FloatingActionButton
import velrato.android.common.domain.branding.AccentColor
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationItem
import javax.inject.Inject

/**
 * The "plus" button of the plan screens, in the club's accent colour. Given navigation items it opens them
 * as a menu above itself; choosing one or closing the menu is reported to the listener.
 */
class BrandAwareNavigationFab(context: Context, attrs: AttributeSet?) : FloatingActionButton(context, attrs) {

    @Inject lateinit var accentColor: AccentColor

    private var menu: PopupMenu? = null

    private var menuExpanded = false

    /** Whether the menu shows (FloatingActionButton's expanded state stands for the open menu here). */
    override fun isExpanded(): Boolean = menuExpanded

    init {
        if (!isInEditMode) {
            (Injector.viewComponent(this) as DaggerFitnessViewComponent).inject(this)
            backgroundTintList = ColorStateList.valueOf(accentColor.color)
        }
    }

    /** Keeps the button the given distance above the bottom of the container. */
    fun setBottomInset(container: View, inset: Int) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = inset
            layoutParams = it
        }
        container.requestLayout()
    }

    /** The menu is anchored to this button, so the layout is only remembered for the anchor's parent. */
    fun attachToLayout(layout: ViewGroup) {
        if (parent == null) layout.addView(this)
    }

    fun addTappableBottomMarginFromParent() {
        var appliedInset = 0
        setOnApplyWindowInsetsListener { v, insets ->
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.bottomMargin += insets.systemWindowInsetBottom - appliedInset
                appliedInset = insets.systemWindowInsetBottom
                v.layoutParams = it
            }
            insets
        }
    }

    fun setItems(items: List<NavigationItem>, listener: NavigationFabItemHolder.Listener) = showItems(items, listener)

    fun setNavigationItems(items: List<NavigationItem>, listener: NavigationFabItemHolder.Listener) = showItems(items, listener)

    fun showItems(items: List<NavigationItem>, listener: NavigationFabItemHolder.Listener) {
        hideItems()
        var selected = false
        val popup = PopupMenu(context, this)
        items.forEachIndexed { index, item -> popup.menu.add(0, index, index, item.titleId).setIcon(item.iconId) }
        popup.setOnMenuItemClickListener {
            selected = true
            listener.onItemSelected(items[it.itemId])
            true
        }
        popup.setOnDismissListener {
            menuExpanded = false
            menu = null
            if (!selected) listener.onDismissed()
        }
        menu = popup
        menuExpanded = true
        rotation = 45f
        popup.show()
    }

    fun hideItems() {
        menu?.dismiss()
        menu = null
        menuExpanded = false
    }

    /** Turns the plus into the open state, as while the menu shows. */
    fun expand() {
        menuExpanded = true
        rotation = 45f
    }

    fun collapse() = reset()

    /** Keeps the button above the bottom of the container and the given extra inset (e.g. a banner). */
    fun attachToContainer(container: ViewGroup, bottomInset: Int) {
        attachToLayout(container)
        if (bottomInset > 0) setBottomInset(container, ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + bottomInset)
    }

    /** Closes the menu and turns the plus back. */
    fun reset() {
        hideItems()
        rotation = 0f
    }
}
