/*
 * Base activity that gives subclasses toolbar navigation helpers, passes permission results to a
 * shared bus, reads the status bar height and restyles the system bars. setSystemUI maps each
 * SystemUiDisplayOptions value to one private method. That method sets the status bar color, then
 * the icon appearance and edge-to-edge layout, using WindowInsetsController on API 30+ and
 * systemUiVisibility flags below. The public setNavigationBarColor instead waits for window insets
 * and may replace the requested color with transparent.
 */
package velrato.android.common.presentation.base

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import velrato.android.common.presentation.permission.PermissionBus
import velrato.android.common.presentation.permission.PermissionResult
import velrato.android.features.common.R
import velrato.android.logging.Logger

@Suppress("LeakingThis")
open class BaseActivity : AppCompatActivity() {

    enum class SystemUiDisplayOptions {
        WHITE_STATUSBAR_REGULAR_NAV,
        WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV,
        TRANSPARENT_STATUSBAR_REGULAR_NAV,
        TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV,
        TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV
    }

    /**
     * Shows the up arrow on the support action bar, or skips that if none is set, and makes the
     * toolbar's navigation button finish the activity.
     */
    open fun displayBackArrow(toolbar: Toolbar?) {
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        toolbar?.setNavigationOnClickListener { finish() }
    }

    /**
     * Same as displayBackArrow, but shows a clear icon instead of the up arrow and disables the
     * home button.
     */
    open fun displayCancel(toolbar: Toolbar?) {
        supportActionBar?.apply {
            setHomeButtonEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp)
        }
        toolbar?.setNavigationOnClickListener { finish() }
    }

    /**
     * Calls super first so fragments still get their callback, then publishes a PermissionResult
     * built from both arrays on the shared PermissionBus subject.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val permissionResult = PermissionResult(permissions, grantResults)
        Logger.d("onRequestPermissionsResult : granted : ${permissionResult.allGranted()}")
        PermissionBus.instance
        PermissionBus.instance.subject.onNext(permissionResult)
    }

    fun setSystemUI(systemUiDisplayOption: SystemUiDisplayOptions) {

        when (systemUiDisplayOption) {
            SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV -> showWhiteStatusBarWithRegularNavigationBar()
            SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV -> showWhiteStatusBarWithTransparentNavigationBar()
            SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_REGULAR_NAV -> showTransparentStatusBarWithRegularNavigationBar()
            SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV -> showTransparentStatusBarWithLightTransparentNavigationBar()
            SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV -> showTransparentStatusBarWithDarkTransparentNavigationBar()
        }
    }

    /**
     * The color is applied on each insets dispatch to rootView, and this listener replaces any
     * earlier one there. On API 29+, a zero tappable bottom inset, as with gesture navigation,
     * gives transparent. A button bar with a nonzero inset keeps the requested color. The insets
     * are returned unconsumed so child views still receive them.
     */
    fun setNavigationBarColor(@ColorRes color: Int, rootView: View) {

        rootView.setOnApplyWindowInsetsListener { view, insets ->
            var newColor = color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // No tappable bottom inset on API 29+: use a transparent navigation bar
                val bottom = insets.tappableElementInsets.bottom
                if (bottom == 0) {
                    newColor = R.color.transparent
                }
            }
            window.navigationBarColor = ContextCompat.getColor(this, newColor)
            insets
        }
    }

    private fun setNavigationBarColor(@ColorRes color: Int) {
        window.navigationBarColor = ContextCompat.getColor(this, color)
    }

    /**
     * The light status flag only exists from API 23, so older versions get translucent black
     * instead of white.
     */
    private fun setStatusBarColorWhite() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = (Color.WHITE)
        } else {
            window.statusBarColor = (resources.getColor(R.color.black_twenty_percent_alpha))
        }
    }

    @SuppressLint("InlinedApi")
    private fun showRegularNavigationBar() {
        // Content is laid out inside the system bars again, undoing edge-to-edge from the other
        // styles.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.windowInsetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26–29: the assignment replaces all flags. The light navigation flag only exists
            // from API 26, so older versions set only the status flag.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    private fun showTransparentStatusBarWithRegularNavigationBar() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        showRegularNavigationBar()
    }

    @SuppressLint("InlinedApi")
    private fun showTransparentStatusBarWithLightTransparentNavigationBar() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        // The mask covers both bars but only the navigation bit is set, giving dark navigation
        // icons and light status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.windowInsetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        } else {
            // Without the light status flag, status icons stay light; layout-hide-navigation lets
            // content extend under the navigation bar.
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        }
        // This must run after the assignment above. On older APIs WindowCompat adds its layout
        // flags to the current systemUiVisibility, and the assignment would otherwise wipe them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    private fun showTransparentStatusBarWithDarkTransparentNavigationBar() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Appearance 0 under the light-status mask makes status icons light. The navigation
            // appearance is not masked, so it keeps its earlier state.
            window.decorView.windowInsetsController?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            // Both light flags are cleared, so icons are light on both bars.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    private fun showWhiteStatusBarWithRegularNavigationBar() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        showRegularNavigationBar()
    }

    @SuppressLint("InlinedApi")
    private fun showWhiteStatusBarWithTransparentNavigationBar() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Only this branch makes the decor edge-to-edge. Neither branch sets the navigation
            // bar color.
            WindowCompat.setDecorFitsSystemWindows(window, false)

            window.decorView.windowInsetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                )
        }
    }

    /** Property form of getStatusBarHeight(). */
    val statusBarHeight: Int
        /**
         * Renamed because the property getter would otherwise clash with the JVM signature of
         * getStatusBarHeight().
         */
        @JvmName("statusBarHeightValue") get() = getStatusBarHeight()

    fun getStatusBarHeight(): Int {
        var result = 0
        // Looks up the platform dimension by name; getIdentifier returns 0 when it is absent, so
        // the height stays 0. getDimensionPixelSize rounds to whole pixels, for example 24dp at
        // density 2.75 gives 66.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
}
