/*
 * Declares every call the presenter makes on the notification settings screen: showing or hiding
 * option groups, the loading, error, save-success and permission states, the checked state of each
 * switch, the reminder text, a time picker and the ReminderInAdvance choice. Nothing here holds
 * state, so the screen shows only what the last call told it.
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.view

import velrato.android.virtuagym.presentation.screen.settings.notification.model.ReminderInAdvance

/**
 * What NotificationSettingsActivity shows. The names are kept as the activity implements them; several do
 * not say which widget they drive (see the activity for each).
 */
interface NotificationSettingsView {
    fun showPushEnabledState()
    fun showSaveSuccess()
    fun hideSaveSuccess()
    fun showReminderOptions()
    fun hideReminderOptions()
    fun showLoading()
    fun hideLoading()
    fun showReminderInAdvance(bookedEventReminder: ReminderInAdvance)
    fun hideChatOptions()
    fun hideNotificationPermission()
    fun hidePromotionOrClubNews()
    fun showMarketingOptions()
    /**
     * From here each show…State method takes the checked value to display rather than a
     * visibility, so it is the way to set a switch on or off.
     */
    fun showSocialState(isChecked: Boolean)
    fun showNotificationPermission()
    fun showCommentState(isChecked: Boolean)
    fun showLikeState(isChecked: Boolean)
    fun showFollowerState(isChecked: Boolean)
    fun showSocialCommentsBlogState(isChecked: Boolean)
    fun showSocialCommentsBlogCommentState(isChecked: Boolean)
    fun showPermissionDenied()
    fun showClubNewsState(isChecked: Boolean)
    fun hideClubNewsOptions()
    fun showDigestState(isChecked: Boolean)
    fun showEmailState(isChecked: Boolean)
    fun showChatState(isChecked: Boolean)
    fun showTrainingState(isChecked: Boolean)
    fun showSyncState(isChecked: Boolean)
    fun showMessageState(isChecked: Boolean)
    fun showError()
    fun hideError()
    fun showWorkoutReminderState(isChecked: Boolean)
    fun hideWorkoutReminderOptions()
    fun showReminderState(isChecked: Boolean)
    fun showReminderText(reminderText: String)

    /**
     * The picker opens at the hour and minute passed in.
     */
    fun showTimePicker(hourOfDay: Int, minuteOfHour: Int)

    /**
     * Opens the choice with the current ReminderInAdvance selected.
     */
    fun setReminderInAdvance(selectedReminder: ReminderInAdvance)
}
