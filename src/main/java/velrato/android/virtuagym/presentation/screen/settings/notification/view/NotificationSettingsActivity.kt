/*
 * Runs the notification settings screen. onCreate builds the presenter, its model and a settings
 * requester by hand from the activity's injection component, ties every switch and checkbox to a
 * presenter setter, and then registers itself as the presenter's view. onResume sets which
 * sections are visible from the network state, the system notification permission, the club
 * features and the device token, then asks the presenter to load the current settings. onPause
 * calls the model's sendPutRequestForNotificationSettings and clears the presenter's
 * subscriptions. The presenter answers through the NotificationSettingsView overrides below, each
 * of which only shows or hides views or sets a check state. The workout reminder time and the
 * booked event offset are written straight to shared preferences here, and the reminders are then
 * scheduled again through the reminder notification controller.
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.view

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment

import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.elevateToolbarOnScroll
import com.belvevia.certificatetransparency.enableColoring
import com.belvevia.certificatetransparency.enableFitsSystemWindows
import com.belvevia.certificatetransparency.hideView
import com.belvevia.certificatetransparency.setDebouncedOnClickListener
import com.belvevia.certificatetransparency.showView

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester
import velrato.android.common.domain.model.usersettings.UserSettingsMapper
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.dialog.view.RadioGroupDialogImpl
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.virtuagym.domain.reminder.AlarmReceiver
import velrato.android.virtuagym.presentation.screen.settings.notification.model.NotificationSettingsModel
import velrato.android.virtuagym.presentation.screen.settings.notification.model.ReminderInAdvance
import velrato.android.virtuagym.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_notification_settings.*

class NotificationSettingsActivity : BaseActivity(), NotificationSettingsView {

    // onCreate assigns this a presenter built from the activity component, so every later use in
    // this class goes to that instance.
    @Inject lateinit var presenter: NotificationSettingsPresenter
    // Set in onCreate; setReminderInAdvance uses its activity as the host of the radio group
    // dialog.
    @Inject lateinit var dialogFactory: DialogFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_settings)

        // The cast throws ClassCastException if the component returned for this activity is of
        // another type.
        val activityComponent = Injector.getComponent(this) as DaggerFitnessActivityComponent
        // The model and the presenter each get the result of their own
        // createReminderNotificationController call; whether both are one instance depends on the
        // component.
        presenter = NotificationSettingsPresenter().apply {
            lifecycle = activityComponent.lifecycleProvider.get()
            model = NotificationSettingsModel().apply {
                userSettingsRequester = UserSettingsRequester().apply {
                    apiClient = activityComponent.createApiClient()
                    userSettingsMapper = UserSettingsMapper()
                    userDetails = activityComponent.createUserDetails()
                }
                deviceRegistrationDataMapper = DeviceRegistrationDataMapper()
                reminderNotificationController = activityComponent.createReminderNotificationController()
            }
            networkDetector = activityComponent.createNetworkDetector()
            clubFeatures = activityComponent.createClubFeatures()
            reminderNotificationController = activityComponent.createReminderNotificationController()
            analyticsInteractor = activityComponent.createFirebaseAnalyticsInteractor()
            externalActionHandler = activityComponent.createExternalActionHandler()
        }
        activityComponent.createClubFeatures()
        dialogFactory = activityComponent.createDialogFactory()

        toolbar.setTitle(R.string.notifications)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        // The toolbar gets status bar padding and is raised while scroll_view is scrolled.
        toolbar.addStatusBarPadding()
        scroll_view.elevateToolbarOnScroll(toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, screen_container)
        scroll_view.enableFitsSystemWindows()

        // The checkbox listeners are attached before the initial states are set at the end of
        // onCreate and in onResume, so any later programmatic isChecked change that flips a box
        // also calls its presenter setter. Only notifications_switch is guarded against this, in
        // showDigestState.
        vibrate_switch.setOnCheckedChangeListener { _, isChecked ->
            presenter.onVibrateChecked(isChecked)
        }

        settings_checkbox_reminder_workout.enableColoring()
        settings_checkbox_reminder_workout.setOnCheckedChangeListener { _, isChecked ->
            presenter.setNotificationEnabled(isChecked)
        }

        settings_checkbox_reminder_booked_events.enableColoring()
        // Unlike the other boxes, this one passes the checkbox itself to the presenter along with
        // its state.
        settings_checkbox_reminder_booked_events.setOnCheckedChangeListener { checkbox, isChecked ->
            presenter.setReminderInAdvance(checkbox, isChecked)
        }


        checkbox_schedule_event.setOnCheckedChangeListener { _, isChecked ->
            presenter.setScheduleNotification(isChecked)
        }

        checkbox_like.setOnCheckedChangeListener { _, isChecked ->
            presenter.setLikeNotification(isChecked)
        }

        checkbox_social_comments_group_messages.setOnCheckedChangeListener { _, isChecked ->
            presenter.setSocialCommentsGroupMessageNotification(isChecked)
        }

        checkbox_social_comments_blog.setOnCheckedChangeListener { _, isChecked ->
            presenter.setSocialCommentsBlogNotification(isChecked)
        }

        checkbox_social_comments_group_messages_comment.setOnCheckedChangeListener { _, isChecked ->
            presenter.setSocialCommentsGroupMessageCommentNotification(isChecked)
        }

        checkbox_social_comments_blog_comment.setOnCheckedChangeListener { _, isChecked ->
            presenter.setSocialCommentsBlogCommentNotification(isChecked)
        }

        checkbox_social_private_message.setOnCheckedChangeListener { _, isChecked ->
            presenter.setSocialPrivateMessageNotification(isChecked)
        }

        checkbox_social_new_group_message.setOnCheckedChangeListener { _, isChecked ->
            presenter.setSocialNewGroupMessageNotification(isChecked)
        }

        checkbox_social_follower.setOnCheckedChangeListener { _, isChecked ->
            presenter.setSocialFollowerMessageNotification(isChecked)
        }

        checkbox_social_new_profile_message.setOnCheckedChangeListener { _, isChecked ->
            presenter.setSocialNewProfileMessageNotification(isChecked)
        }

        checkbox_social_achievement.setOnCheckedChangeListener { _, isChecked ->
            presenter.setAchievementNotification(isChecked)
        }

        // Both rows leave the choice of dialog to the presenter; the dialogs themselves are built
        // in showTimePicker(hour, minute) and setReminderInAdvance below.
        workout_reminder_container.setOnClickListener { presenter.showTimePicker() }

        joined_event_reminder_container.setOnClickListener { presenter.showReminderInAdvance() }

        // The debounced listener keeps rapid taps from opening the system settings page several
        // times.
        notifications_disabled_text.setDebouncedOnClickListener { openNotificationApplicationSettings() }

        // From here on the presenter can call back into this activity; the calls below go to the
        // view methods directly.
        presenter.view = this

        // Clubs without scheduling lose the schedule header and its checkbox.
        if (!presenter.clubFeatures.isScheduleEnabled) {
            showNotificationPermission()
        }
        // The workout box takes its state from the controller, and the booked events box from a
        // preference that defaults to true when unset; either assignment fires its presenter
        // setter if it changes the box.
        showClubNewsState(presenter.reminderNotificationController.isWorkoutReminderEnabled())
        showSocialState(VelratoAppBase.prefs.getBooleanWithDefault("usersettings.reminder.joined_events.enabled", true))

        // A time picker the system recreated (rotation, process restore) has neither its listener
        // nor its time; it is replaced by a new one on the stored reminder time.
        supportFragmentManager.findFragmentByTag("timePicker")?.let {
            // commitNow removes the stale fragment synchronously, so it is gone before
            // showTimePicker adds a new one under the same tag.
            supportFragmentManager.beginTransaction().remove(it).commitNow()
            presenter.showTimePicker()
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so that the closing activity slides out to the right.
        overridePendingTransition(
            velrato.android.coaching.R.anim.push_in_from_background_right,
            velrato.android.coaching.R.anim.push_out_to_right
        )
    }

    override fun onPause() {
        super.onPause()
        // This runs on every pause, including when the user opens the system notification settings
        // from this screen, and it runs before the subscriptions are cleared.
        presenter.model.sendPutRequestForNotificationSettings()
        // Clearing here disposes any running presenter work; the booked event rescheduling started
        // from the reminder dialog is not part of it.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // Online, the settings scroll view is shown and no_connection is hidden; offline, the
        // reverse.
        if (presenter.networkDetector.isConnected()) {
            showSaveSuccess()
            hideLoading()
        } else {
            hideSaveSuccess()
            hideChatOptions()
        }

        // This is the app-wide system switch. When it is off, notifications_disabled_text is
        // shown, and tapping it opens the system page where notifications can be turned back on.
        if (NotificationManagerCompat.from(VelratoAppBase.instance.applicationContext).areNotificationsEnabled()) {
            showPushEnabledState()
        } else {
            hideClubNewsOptions()
        }

        // With the activity calendar enabled, the workout reminder row and its header are shown;
        // without it, both are hidden.
        if (presenter.clubFeatures.isActivityCalendarEnabled) {
            showLoading()
        } else {
            hideNotificationPermission()
        }

        // The main switch mirrors whether the model has a device token, and loader is shown in the
        // same case.
        showDigestState(presenter.model.hasDeviceToken())
        // The vibrate preference defaults to true; if it flips the switch, onVibrateChecked is
        // called.
        showChatState(VelratoAppBase.prefs.getBooleanWithDefault("profile.vibrate_on_push", true))

        if (presenter.model.hasDeviceToken()) {
            showError()
        }

        // This runs on every resume, after the local defaults above have been applied.
        presenter.loadCurrentSettings()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS_NOTFICATIONS)
    }

    /** Opens the system notification settings of this app (notifications can be switched off there). */
    private fun openNotificationApplicationSettings() {
        val intent = android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, packageName)
        startActivity(intent)
    }

    // The callbacks from here down each touch only the views in their own body, so check the view
    // ids before changing what one of them does.
    override fun showPushEnabledState() {
        hideView(notifications_disabled_text)
    }

    override fun showSaveSuccess() {
        showView(scroll_view)
    }

    override fun hideSaveSuccess() {
        hideView(scroll_view)
    }

    override fun showReminderOptions() {
        showView(push_checkboxes)
    }

    // Paired with hidePromotionOrClubNews, which shows vibrate_switch again.
    override fun hideReminderOptions() {
        hideView(vibrate_switch)
    }

    override fun showLoading() {
        showView(workout_reminder_container)
        showView(settings_header_reminders)
    }

    override fun hideLoading() {
        // Paired with hideChatOptions, which shows no_connection.
        hideView(no_connection)
    }

    override fun showReminderInAdvance(bookedEventReminder: ReminderInAdvance) {
        // The label text comes from the enum's toDisplayableString, using this activity as the
        // context.
        settings_reminder_booked_events.text = bookedEventReminder.toDisplayableString(this)
    }

    override fun hideChatOptions() {
        showView(no_connection)
    }

    override fun hideNotificationPermission() {
        hideView(workout_reminder_container)
        hideView(settings_header_reminders)
    }

    override fun hidePromotionOrClubNews() {
        showView(vibrate_switch)
    }

    // The divider is shown only if the workout row is visible at that moment, so it appears only
    // between two visible rows.
    override fun showMarketingOptions() {
        showView(workout_reminder_container)
        showView(joined_event_reminder_container)
        if (workout_reminder_container.visibility == View.VISIBLE) {
            showView(workout_reminder_divider)
        }
    }

    override fun showSocialState(isChecked: Boolean) {
        settings_checkbox_reminder_booked_events.isChecked = isChecked
    }

    override fun showNotificationPermission() {
        hideView(notification_header_schedule)
        hideView(checkbox_schedule_event)
    }

    override fun showCommentState(isChecked: Boolean) {
        checkbox_schedule_event.isChecked = isChecked
    }

    override fun showLikeState(isChecked: Boolean) {
        checkbox_like.isChecked = isChecked
    }

    override fun showFollowerState(isChecked: Boolean) {
        checkbox_social_follower.isChecked = isChecked
    }

    override fun showSocialCommentsBlogState(isChecked: Boolean) {
        checkbox_social_comments_blog.isChecked = isChecked
    }

    override fun showSocialCommentsBlogCommentState(isChecked: Boolean) {
        checkbox_social_comments_blog_comment.isChecked = isChecked
    }

    // Paired with showError, which shows loader again.
    override fun showPermissionDenied() {
        hideView(loader)
    }

    override fun showClubNewsState(isChecked: Boolean) {
        settings_checkbox_reminder_workout.isChecked = isChecked
    }

    override fun hideClubNewsOptions() {
        showView(notifications_disabled_text)
    }

    override fun showDigestState(isChecked: Boolean) {
        // The listener is detached while the state is set from code, so onNotificationsChecked
        // runs only on user toggles; a new listener is attached on every call.
        notifications_switch.setOnCheckedChangeListener(null)
        notifications_switch.isChecked = isChecked
        notifications_switch.setOnCheckedChangeListener { _, isChecked ->
            presenter.onNotificationsChecked(isChecked)
        }
    }

    override fun showEmailState(isChecked: Boolean) {
        checkbox_social_achievement.isChecked = isChecked
    }

    override fun showChatState(isChecked: Boolean) {
        vibrate_switch.isChecked = isChecked
    }

    override fun showTrainingState(isChecked: Boolean) {
        checkbox_social_new_group_message.isChecked = isChecked
    }

    override fun showSyncState(isChecked: Boolean) {
        checkbox_social_new_profile_message.isChecked = isChecked
    }

    override fun showMessageState(isChecked: Boolean) {
        checkbox_social_comments_group_messages_comment.isChecked = isChecked
    }

    override fun showError() {
        showView(loader)
    }

    override fun hideError() {
        // As in showMarketingOptions, the divider is touched only while the workout row is
        // visible; the booked events row is always hidden.
        if (workout_reminder_container.visibility == View.VISIBLE) {
            hideView(workout_reminder_divider)
        }
        hideView(joined_event_reminder_container)
    }

    override fun showWorkoutReminderState(isChecked: Boolean) {
        checkbox_social_private_message.isChecked = isChecked
    }

    override fun hideWorkoutReminderOptions() {
        hideView(push_checkboxes)
    }

    override fun showReminderState(isChecked: Boolean) {
        checkbox_social_comments_group_messages.isChecked = isChecked
    }

    override fun showReminderText(reminderText: String) {
        settings_reminder_workout_value.text = reminderText
    }

    override fun showTimePicker(hourOfDay: Int, minuteOfHour: Int) {
        val timePickerFragment = TimePickerFragment().apply {
            hour = hourOfDay
            minute = minuteOfHour
            // apply() updates the in-memory preferences at once, so both values are stored before
            // scheduleWorkoutReminder runs. The label is formatted with the application context's
            // 12 or 24 hour setting, for example 7 and 5 become a morning time in the user's
            // format.
            listener = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                VelratoAppBase.prefs.sharedPreferences.edit()
                    .putInt("usersettings.reminder.workout.hourofday", hour).apply()
                VelratoAppBase.prefs.sharedPreferences.edit()
                    .putInt("usersettings.reminder.workout.minute", minute).apply()

                val is24HourFormat = DateFormat.is24HourFormat(VelratoAppBase.instance.applicationContext)
                val reminderText = presenter.formatTime(hour, minute, is24HourFormat)
                showReminderText(reminderText)
                presenter.reminderNotificationController.scheduleWorkoutReminder()
            }
        }
        // onCreate looks for this tag to replace a picker that the system has recreated.
        timePickerFragment.show(supportFragmentManager, "timePicker")
    }

    override fun setReminderInAdvance(selectedReminder: ReminderInAdvance) {
        val title = getString(R.string.joined_event_reminder)
        // The options follow enum declaration order, and onItemSelected maps an index back through
        // values(), so the two lists must keep the same order.
        val options = ReminderInAdvance.values().map { it.toDisplayableString(this) }
        val listener = object : RadioGroupDialog.Listener {
            override fun onItemSelected(selectedIndex: Int) {
                val selectedOption = ReminderInAdvance.values()[selectedIndex]
                VelratoAppBase.prefs.sharedPreferences.edit()
                    .putLong("usersettings.reminder.joined_events.seconds_in_advance", selectedOption.timeInSeconds)
                    .apply()

                // Drop the pending booked event reminders and plan them again with the new offset
                val reminderNotificationController = presenter.reminderNotificationController
                reminderNotificationController.cancelAlarm(AlarmReceiver::class.java, 192673)
                Logger.d("Notification: all reminders for booked events cancelled")
                // Not kept in presenter.subscriptions, which onPause clears, so a rescheduling still
                // running when the screen pauses or closes runs to its end.
                applySchedulers(reminderNotificationController.scheduleJoinedEventsReminders(null)).subscribe()
                // The label is updated at once, without waiting for the rescheduling to finish.
                showReminderInAdvance(selectedOption)
            }
        }
        // selectedReminder is a constant of the enum, so indexOf always finds it and the dialog
        // opens with the current option marked.
        val selectedIndex = ReminderInAdvance.values().indexOf(selectedReminder)
        val radioGroupDialog = RadioGroupDialogImpl(dialogFactory.activity, title, options, listener, selectedIndex)
        radioGroupDialog.show()
    }

    // hour, minute and listener live only in fields, not in arguments or saved state. A recreated
    // instance therefore has 0, 0 and no listener, and reading the unset listener throws, which is
    // why onCreate replaces a recreated picker.
    class TimePickerFragment : DialogFragment() {
        var hour: Int = 0
        var minute: Int = 0
        lateinit var listener: TimePickerDialog.OnTimeSetListener

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The dialog uses the activity's 24 hour setting, while the time set listener formats
            // its label with the application context's setting.
            val is24HourFormat = DateFormat.is24HourFormat(activity)
            return TimePickerDialog(context, listener, hour, minute, is24HourFormat)
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }

    companion object
}
