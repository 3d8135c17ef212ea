/*
 * Bottom navigation bar that sets a bundled font as its title typeface when it is created, and
 * passes item, selection and badge calls straight through to AHBottomNavigation.
 */
package velrato.android.virtuagym.presentation.widget.bottomnavigation

import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import velrato.android.coaching.R

/**
 * Thin wrapper around an <code>AHBottomNavigation</code> that applies the app's title typeface.
 */
class BottomNavigationBar(context: Context?, attrs: AttributeSet?) :
    AHBottomNavigation(context, attrs) {

    init {
        // Runs at construction, so the typeface is in place before any items are added.
        setTitleTypeface(ResourcesCompat.getFont(this.context, R.font.sofia_pro_regular))
    }

    fun setItems(items: List<BottomNavigationItem>) = addItems(items)

    /**
     * useCallback goes to setCurrentItem unchanged.
     */
    fun selectItem(position: Int, useCallback: Boolean) = setCurrentItem(position, useCallback)

    fun setNotificationText(text: String, position: Int) = setNotification(text, position)
}
