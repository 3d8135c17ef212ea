package velrato.android.virtuagym.presentation.screen.settings.notification.view

import velrato.android.virtuagym.presentation.screen.settings.notification.model.ReminderInAdvance

/**
 * Show and hide calls come in pairs for each section, so whoever calls them decides which state a
 * section is left in.
 */
interface NotificationSettingsView {
    fun showPushEnabledState()

    fun showNotificationPermission()

    fun hideNotificationPermission()

    fun showLoading()

    fun hideLoading()

    fun showError()

    fun hideError()

    fun setReminderInAdvance(reminderInAdvance: ReminderInAdvance)

    fun showLikeState(enable: Boolean)

    fun showCommentState(enable: Boolean)

    fun showFollowerState(enable: Boolean)

    fun showReminderState(enable: Boolean)

    fun showDigestState(enable: Boolean)

    fun showSyncState(enable: Boolean)
    fun showTrainingState(enable: Boolean)
    fun showReminderOptions()

    fun hideReminderOptions()

    fun hideWorkoutReminderOptions()

    fun showClubNewsState(enable: Boolean)

    fun hideClubNews()

    fun showChatState(enable: Boolean)

    fun hideChatOptions()

    /**
     * Takes the current ReminderInAdvance so the section opens with that value already selected.
     */
    fun showReminderInAdvance(reminderInAdvance: ReminderInAdvance)

    fun hideReminderInAdvance()
    fun showMarketingOptions()
    fun showMessageState(enable: Boolean)
    fun showPromotionState(enable: Boolean)
    fun showSocialState(enable: Boolean)
    fun showMarketingState(enable: Boolean)
    fun showSaveSuccess()
    fun hideSaveSuccess()
    fun showEmailState(enable: Boolean)
    fun showPermissionDenied()
    /**
     * Hour and minute are the starting values shown in the picker.
     */
    fun showTimePicker(hour: Int, minute: Int)
    fun showWorkoutReminderState(enable: Boolean)
    fun showReminderText(reminderText: String)
}
