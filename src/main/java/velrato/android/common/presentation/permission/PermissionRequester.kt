/*
 * Checks runtime permissions and, when any is missing, subscribes to the shared result stream
 * before asking the system, so the next answer goes to this request's callback. Both entry points
 * end in the same check.
 */
package velrato.android.common.presentation.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import rx.functions.Action1
import javax.inject.Inject

/**
 * Asks the user for runtime permissions; the activity passes the answer on through PermissionBus.
 * Permissions already granted are answered at once without asking.
 */
class PermissionRequester @Inject constructor() {

    @Inject lateinit var activity: Activity

    fun requestPermission(permission: String, onResult: Action1<PermissionResult>) {
        requestPermissions(arrayOf(permission), onResult)
    }

    fun requestPermissions(permissions: Array<String>, onResult: Action1<PermissionResult>) {
        // All must be granted to skip the prompt; if one is missing, the whole array is asked for
        // again.
        val granted = permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
        if (granted) {
            onResult.call(PermissionResult(permissions, IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED }))
            return
        }
        // Subscribed before the request so that a result sent right after it still reaches this
        // callback; first() takes only the next result and then ends.
        PermissionBus.instance.subject.first().subscribe(onResult)
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 4242
    }
}
