package velrato.android.virtuagym.presentation.screen.settings.notification.presenter

import android.widget.CompoundButton
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.usersettings.UserSettings
import velrato.android.common.domain.model.usersettings.UserSettings.UserSettingsOption
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.notification.reminder.ReminderNotificationController
import velrato.android.virtuagym.domain.reminder.AlarmReceiver
import velrato.android.virtuagym.presentation.screen.settings.notification.model.NotificationSettingsModel
import velrato.android.virtuagym.presentation.screen.settings.notification.model.StoreUserSettingsFunc
import velrato.android.virtuagym.presentation.screen.settings.notification.view.NotificationSettingsView
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Presenter of the notification settings: the push options are the user settings of the API (loaded on every
 * resume, changed locally by the check boxes and sent back by the model when the screen pauses); the workout
 * reminder, booked class reminder and vibration are local preferences.
 *
 * The view's method names do not always say what they show (NotificationSettingsActivity maps each to its
 * widget); the mapping used here is the activity's: e.g. showCommentState is the schedule booking box.
 */
class NotificationSettingsPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var model: NotificationSettingsModel
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var reminderNotificationController: ReminderNotificationController
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var externalActionHandler: ExternalActionHandler

    lateinit var view: NotificationSettingsView

    val subscriptions = CompositeSubscription()

    /** Fetches the user settings from the API and shows each push option; the loader is hidden either way. */
    fun loadCurrentSettings() {
        val reminderTime = reminderNotificationController.getWorkoutReminderTime()
        val is24HourFormat = android.text.format.DateFormat.is24HourFormat(VelratoAppBase.instance.applicationContext)
        view.showReminderText(formatTime(reminderTime.hourOfDay, reminderTime.minutes, is24HourFormat))
        view.showReminderInAdvance(reminderNotificationController.getReminderInAdvance())

        if (!networkDetector.isConnected()) {
            view.showPermissionDenied()
            return
        }
        subscriptions.add(
            model.userSettingsRequester.fetchUserSettings()
                .map(StoreUserSettingsFunc<UserSettings, UserSettings?>(model))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userSettings ->
                    view.showPermissionDenied()
                    if (userSettings != null) {
                        showSettings(userSettings)
                    }
                }, { error ->
                    Logger.recordException(error)
                    view.showPermissionDenied()
                })
        )
    }

    private fun showSettings(userSettings: UserSettings) {
        fun isOn(option: UserSettingsOption) = userSettings.getSetting(option) == 1

        view.showCommentState(isOn(UserSettingsOption.PUSH_SCHEDULE_EVENT_BOOKING))
        view.showLikeState(isOn(UserSettingsOption.PUSH_SOCIAL_LIKES))
        view.showFollowerState(isOn(UserSettingsOption.PUSH_SOCIAL_NEW_FOLLOWER))
        view.showSocialCommentsBlogState(isOn(UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_BLOG))
        view.showSocialCommentsBlogCommentState(isOn(UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT))
        view.showEmailState(isOn(UserSettingsOption.PUSH_SOCIAL_ACHIEVEMENT))
        view.showTrainingState(isOn(UserSettingsOption.PUSH_SOCIAL_NEW_GROUP_MSG))
        view.showSyncState(isOn(UserSettingsOption.PUSH_SOCIAL_PROFILE_REACTION))
        view.showMessageState(isOn(UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT))
        view.showWorkoutReminderState(isOn(UserSettingsOption.PUSH_SOCIAL_PRIVATE_MESSAGE))
        view.showReminderState(isOn(UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG))

        if (model.hasDeviceToken()) {
            view.showReminderOptions()
        }
    }

    /** The master push switch: shows or hides the push options and the vibration switch. */
    fun onNotificationsChecked(enabled: Boolean) {
        if (enabled) {
            view.showReminderOptions()
            view.hidePromotionOrClubNews()
        } else {
            view.hideWorkoutReminderOptions()
            view.hideReminderOptions()
        }
    }

    fun onVibrateChecked(enabled: Boolean) {
        VelratoAppBase.prefs.preferences.edit().putBoolean("profile.vibrate_on_push", enabled).apply()
    }

    /** The workout reminder check box. */
    fun setNotificationEnabled(enabled: Boolean) {
        model.setWorkoutReminderEnabled(enabled)
    }

    /** The booked class reminder check box: stores the choice and plans or drops the reminders. */
    @Suppress("UNUSED_PARAMETER")
    fun setReminderInAdvance(checkbox: CompoundButton, enabled: Boolean) {
        VelratoAppBase.prefs.preferences.edit().putBoolean("usersettings.reminder.joined_events.enabled", enabled).apply()
        if (enabled) {
            // Not kept in subscriptions, which the screen clears on pause, so the reminders are
            // planned even when the screen is left at once.
            reminderNotificationController.scheduleJoinedEventsReminders(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { error -> Logger.recordException(error) })
        } else {
            reminderNotificationController.cancelAlarm(AlarmReceiver::class.java, 192673)
        }
    }

    fun setScheduleNotification(enabled: Boolean) = model.updateSettingsOption(UserSettingsOption.PUSH_SCHEDULE_EVENT_BOOKING, enabled)

    fun setLikeNotification(enabled: Boolean) = model.updateSettingsOption(UserSettingsOption.PUSH_SOCIAL_LIKES, enabled)

    fun setSocialCommentsGroupMessageNotification(enabled: Boolean) =
        model.updateSettingsOption(UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG, enabled)

    fun setSocialCommentsBlogNotification(enabled: Boolean) =
        model.updateSettingsOption(UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_BLOG, enabled)

    fun setSocialCommentsGroupMessageCommentNotification(enabled: Boolean) =
        model.updateSettingsOption(UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT, enabled)

    fun setSocialCommentsBlogCommentNotification(enabled: Boolean) =
        model.updateSettingsOption(UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT, enabled)

    fun setSocialPrivateMessageNotification(enabled: Boolean) =
        model.updateSettingsOption(UserSettingsOption.PUSH_SOCIAL_PRIVATE_MESSAGE, enabled)

    fun setSocialNewGroupMessageNotification(enabled: Boolean) =
        model.updateSettingsOption(UserSettingsOption.PUSH_SOCIAL_NEW_GROUP_MSG, enabled)

    fun setSocialFollowerMessageNotification(enabled: Boolean) =
        model.updateSettingsOption(UserSettingsOption.PUSH_SOCIAL_NEW_FOLLOWER, enabled)

    fun setSocialNewProfileMessageNotification(enabled: Boolean) =
        model.updateSettingsOption(UserSettingsOption.PUSH_SOCIAL_PROFILE_REACTION, enabled)

    fun setAchievementNotification(enabled: Boolean) =
        model.updateSettingsOption(UserSettingsOption.PUSH_SOCIAL_ACHIEVEMENT, enabled)

    /** Opens the time picker on the stored workout reminder time. */
    fun showTimePicker() {
        val reminderTime = reminderNotificationController.getWorkoutReminderTime()
        view.showTimePicker(reminderTime.hourOfDay, reminderTime.minutes)
    }

    /** Opens the choice of how long before a booked class its reminder comes, on the current value. */
    fun showReminderInAdvance() {
        view.setReminderInAdvance(reminderNotificationController.getReminderInAdvance())
    }

    /** "18:30" in 24 hour format, else "6:30 PM" (the device's locale). */
    fun formatTime(hour: Int, minute: Int, is24HourFormat: Boolean): String {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }
        val pattern = if (is24HourFormat) "HH:mm" else "h:mm a"
        return java.text.SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.time)
    }
}
