/*
 * Decides whether a NeoHealth Go may show call and WhatsApp reminders. It checks three things: the
 * phone's telephony feature, the phone-state and contacts permissions, and whether this app is an
 * enabled notification listener. The user's choices are kept as booleans in VelratoAppBase.prefs.
 * The read methods reset a stored true to false when their preconditions no longer hold, so a
 * revoked permission or a disabled listener turns the reminder off the next time it is read. Only
 * call reminders have an enable method here.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.NotificationManagerCompat

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.AppPackage
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo

import javax.inject.Inject

class NeoHealthGoReminderInteractor @Inject constructor() {
    @Inject lateinit var context: Context
    @Inject lateinit var appPackage: AppPackage
    @Inject lateinit var neoHealthGo: NeoHealthGo
    @Inject lateinit var permissionChecker: PermissionChecker
    @Inject lateinit var packageManager: PackageManager

    /**
     * All three must hold. Without the telephony feature the permissions are not checked.
     */
    fun hasTelephonyAndPermissions(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) &&
            permissionChecker.hasPermission(Manifest.permission.READ_PHONE_STATE) &&
            permissionChecker.hasPermission(Manifest.permission.READ_CONTACTS)
    }

    /**
     * This method also writes: it clears the stored flag when the listener is disabled, so the
     * result is false in that case.
     */
    fun isWhatsAppNotificationEnabled(): Boolean {
        if (isNotificationListenerEnabled().not()) {
            VelratoAppBase.prefs.edit().putBoolean(PREF_NEO_HEALTH_GO_REMINDER_WHATSAPP, false).apply()
        }

        return VelratoAppBase.prefs.getBoolean(PREF_NEO_HEALTH_GO_REMINDER_WHATSAPP, false)
    }

    fun isNotificationListenerEnabled(): Boolean {
        // Phones without telephony report false even when this app is an enabled listener.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY).not()) {
            return false
        }

        return NotificationManagerCompat.getEnabledListenerPackages(context)
            .any {
                it == appPackage.packageName
            }
    }

    /**
     * Only ever stores true. When the checks fail it returns false and leaves the preferences
     * untouched.
     */
    fun enableCallNotification(): Boolean {
        if (hasTelephonyAndPermissions().not()) {
            return false
        }

        VelratoAppBase.prefs.edit().putBoolean(PREF_NEO_HEALTH_GO_REMINDER_CALL, true).apply()

        return true
    }

    fun isCallNotificationEnabled(): Boolean {
        if (hasTelephonyAndPermissions().not()) {
            VelratoAppBase.prefs.edit().putBoolean(PREF_NEO_HEALTH_GO_REMINDER_CALL, false).apply()
        }

        return VelratoAppBase.prefs.getBoolean(PREF_NEO_HEALTH_GO_REMINDER_CALL, false)
    }

    /**
     * Keys for the stored reminder flags. Both read as false when absent.
     */
    companion object {
        private const val PREF_NEO_HEALTH_GO_REMINDER_CALL = "device.neo_health_goenable.call.notification"
        private const val PREF_NEO_HEALTH_GO_REMINDER_WHATSAPP = "device.neo_health_goenable.whatsapp.notification"
    }
}
