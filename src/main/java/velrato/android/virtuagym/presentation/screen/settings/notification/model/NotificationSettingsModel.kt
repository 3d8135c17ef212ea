package velrato.android.virtuagym.presentation.screen.settings.notification.model

import rx.schedulers.Schedulers
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester
import velrato.android.common.domain.model.usersettings.UserSettings
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.notification.reminder.ReminderNotificationController
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.virtuagym.domain.reminder.AlarmReceiver

import javax.inject.Inject

class NotificationSettingsModel @Inject constructor() {

    var userSettings: UserSettings? = null

    @Inject
    lateinit var userSettingsRequester: UserSettingsRequester

    @Inject
    lateinit var deviceRegistrationDataMapper: DeviceRegistrationDataMapper

    @Inject
    lateinit var reminderNotificationController: ReminderNotificationController

    /**
     * True when either the stored token or the stored device id is present; only both being null
     * counts as unregistered.
     */
    fun hasDeviceRegistration(): Boolean {
        val deviceRegistration = deviceRegistrationDataMapper.loadDeviceRegistration()
        return deviceRegistration.token != null || deviceRegistration.guid != null
    }

    fun updateSettingsOption(settingsOption: UserSettings.UserSettingsOption, enabled: Boolean) {
        // Stores 1 or 0 rather than a boolean. Does nothing while userSettings is still null, so
        // calls made before settings are loaded are dropped. UserSettings is read-only, so the
        // changed settings are a new instance with every loaded value plus this one.
        val current = userSettings ?: return
        val values = LinkedHashMap<UserSettings.UserSettingsOption, Int>()
        UserSettings.UserSettingsOption.values().forEach { option ->
            current.getSetting(option)?.let { values[option] = it }
        }
        values[settingsOption] = if (enabled) 1 else 0
        userSettings = UserSettings(values)
    }

    /** True when this device has a push registration token, so push options can be shown. */
    fun hasDeviceToken(): Boolean = deviceRegistrationDataMapper.loadDeviceRegistration().token != null

    /**
     * Sends the (changed) user settings to the API; nothing is sent before they were loaded. The result is
     * only logged: the screen is being left when this runs.
     */
    fun sendPutRequestForNotificationSettings() {
        val settings = userSettings ?: return
        userSettingsRequester.saveUserSettings(settings)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (!response.isSuccess) {
                    Logger.d("Notification settings not saved: " + response.statusCode)
                }
            }, { error -> Logger.recordException(error) })
    }

    fun setWorkoutReminderEnabled(enabled: Boolean) {
        // The preference is written before scheduling or cancelling, so it already reflects the
        // new choice whichever branch runs.
        VelratoAppBase.prefs.preferences.edit().putBoolean("usersettings.reminder.workout.enabled", enabled).apply()
        if (enabled) {
            reminderNotificationController.scheduleWorkoutReminder()
        } else {
            // Cancelling has to use the same receiver class and request code 192671 that the alarm
            // was scheduled with, or the existing alarm is not matched.
            reminderNotificationController.cancelAlarm(AlarmReceiver::class.java, 192671)
            Logger.d("cancelWorkoutReminder: reminder for workouts cancelled")
        }

    }
}
