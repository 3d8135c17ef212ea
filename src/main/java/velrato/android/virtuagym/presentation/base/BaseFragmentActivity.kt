/*
 * A deprecated base activity that, on create, resolves the activity component and checks that the
 * tracking service and session handler are not null without keeping them. The Up button on the
 * toolbar is handled as back, and permission results are passed on to PermissionBus. On each
 * resume, unless skipStatusBarPadding is set, it styles the action bar and pads the toolbar below
 * the status bar.
 */
package velrato.android.virtuagym.presentation.base

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import dagger.internal.Preconditions
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.permission.PermissionBus
import velrato.android.common.presentation.permission.PermissionResult
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent

@Deprecated("Use BaseActivity instead.")
abstract class BaseFragmentActivity : BaseActivity() {

    /**
     * Must be assigned before onResume when skipStatusBarPadding is false, or reading it there
     * throws.
     */
    lateinit var toolbar:Toolbar
    @JvmField var skipStatusBarPadding = false // Default is to add padding.

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dependencies are only resolved here, their results are not kept
        val component = Injector.activityComponent(this) as DaggerFitnessActivityComponent
        // checkNotNull throws a NullPointerException with this message if the component returns
        // null.
        Preconditions.checkNotNull(component.applicationComponent.trackingService(), "Cannot return null from a non-@Nullable component method")
        Preconditions.checkNotNull(component.applicationComponent.sessionHandler(), "Cannot return null from a non-@Nullable component method")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Called after super, so PermissionBus subscribers get the same permissions and grant
        // results the system delivered.
        PermissionBus.sendResult(
                PermissionResult(permissions, grantResults))
    }

    override fun onResume() {
        super.onResume()

        if (!skipStatusBarPadding) {
            // Requires a support action bar to be set by this point, since the !! throws
            // otherwise.
            Virtuagym.applyActionBarStyle(supportActionBar!!, this)
            // Only the top gets padding, equal to the status bar height; left, right and bottom
            // are reset to 0.
            toolbar.setPadding(0, getStatusBarHeight(), 0, 0)
        }
    }
}
