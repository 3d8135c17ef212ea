package velrato.android.virtuagym.presentation.widget.bottomnavigation.model

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem

class BottomNavigationItem(
    val navItemView: BottomNavItemView?,
    bottomNavTitle: String?,
    drawable: Drawable?,
    var actionbarTitle: String,
    private val inAnimation: Int,
    val outAnimation: Int,
) : AHBottomNavigationItem(bottomNavTitle, drawable) {

    /**
     * The cast is unchecked: a null navItemView or one that is not a Fragment throws when the item
     * is built.
     */
    val fragment: Fragment = navItemView as Fragment

    /**
     * Initialize the item view with the set properties.
     */
    fun bindView() {
        navItemView?.setInAnimation(inAnimation)
        navItemView?.setTitle(actionbarTitle)
        // The animation and title are set before onSelected so the view already has them when it
        // reacts to selection.
        navItemView?.onSelected()
    }

    /**
     * The item view (typically a fragment) should implement this interface.
     */
    interface BottomNavItemView {
        /**
         * Called from bindView after the in-animation and title are applied.
         */
        fun onSelected()
        fun onDeselected()

        /**
         * Tells the view that it's about to be animated.
         *
         * @param animation The ID of the animation to play.
         */
        fun setInAnimation(animation: Int)

        /**
         * Tells the view that it's about to be animated.
         *
         * @param animation The ID of the animation to play.
         */
        fun setOutAnimation(animation: Int)

        fun hideBar()

        /**
         * Tells the view to set its action bar title.
         */
        fun setTitle(actionBarTitle: String)
    }
}
