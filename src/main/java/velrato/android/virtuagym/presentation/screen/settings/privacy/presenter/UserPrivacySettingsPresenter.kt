/*
 * Drives the privacy settings screen: it loads the user's privacy record once through the remote
 * interactor, pushes each field to the view, lets the user change fields through option dialogs,
 * and saves the whole record back. The loaded UserPrivacyJsonModel is the shared state: the
 * per-setting handler classes write the chosen option's technical value into it and refresh the
 * matching row, so edits stay local until onSaveClicked sends all nine fields. attach must run
 * before any other call, and row clicks and saving need a completed load. Load and save
 * subscriptions are collected so that onPaused can drop them.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacyJsonValues
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacyRemoteInteractor
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsModel
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsOption
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption.Companion.toUserPrivacySettingValueOption

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

/**
 * Its collaborators are field-injected, so they can be used only after injection has run, not
 * inside the constructor.
 */
class UserPrivacySettingsPresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var settingsModel: UserPrivacySettingsModel
    @Inject lateinit var remoteInteractor: UserPrivacyRemoteInteractor
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Set by attach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var view: View
    /**
     * Holds the load and save subscriptions so that they can be cancelled together.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Set only by a successful load, and internal so the handler classes can change single fields.
     * Whether it is initialized also serves as the "already loaded" flag in onViewResumed.
     */
    internal lateinit var userPrivacy: UserPrivacyJsonModel

    /**
     * Callbacks the presenter drives; the screen implements them and renders every state change.
     */
    interface View {
        // Loading
        fun showLoader()
        fun hideLoader()

        // Saving
        fun showSavingDialog()
        fun showSaveLoader()
        fun hideSaveLoader()
        fun onSaveSuccess()
        fun showError(message: String)

        // General
        fun showContent()
        fun hideContent()
        fun showLoadError()

        // Specific Settings
        fun showSettingOption(option: UserPrivacySettingsOption)
        fun updateVisibleNameSetting(option: UserPrivacySettingsValueOption)
        fun updateFitProfileSetting(option: UserPrivacySettingsValueOption)
        fun updatePostAndFollowSetting(option: UserPrivacySettingsValueOption)
        fun updateProgressPictureSetting(option: UserPrivacySettingsValueOption)
        fun updateNutritionUpdatesAwardsSetting(option: UserPrivacySettingsValueOption)
        fun updateAchievementsChallengesSetting(option: UserPrivacySettingsValueOption)
        fun updateFollowersSetting(option: UserPrivacySettingsValueOption)
        fun updateActivitiesSetting(option: UserPrivacySettingsValueOption)
        fun updateLeaderboardSetting(option: UserPrivacySettingsValueOption)
        fun showSaveButton()

        // Options Dialog
        fun showOptionsDialog(
            title: Int,
            options: List<UserPrivacySettingsValueOption>,
            preselectedIndex: Int,
            onResult: (index: Int) -> Unit
        )
    }

    fun attach(view: View) {
        this.view = view
    }

    /** Pending loads and saves are dropped while the screen is paused. */
    fun onPaused() = subscriptions.clear()

    /**
     * Because onPaused calls clear rather than unsubscribe, the composite still accepts the
     * subscriptions added after resuming.
     */
    fun onResumed() = onViewResumed()

    /**
     * A failed load leaves userPrivacy unset, so the next resume tries again. After a success,
     * unsaved edits survive a pause and resume because nothing is reloaded.
     */
    fun onViewResumed() {
        // Only load when no settings have been loaded yet
        if (!::userPrivacy.isInitialized) {
            loadData()
        }
    }

    /**
     * Shows the loader, then fetches the record. A null result and an error callback both end in
     * showLoadError. On success each of the nine fields is converted to a display option and
     * pushed to its row; a field that converts to null leaves its row untouched rather than
     * failing the whole load.
     */
    fun loadData() {
        view.showLoader()
        subscriptions.add(
            remoteInteractor.load(networkDetector).subscribe({
                if (it != null) {
                    // Stored before the rows are filled, so later clicks and handlers see the
                    // loaded record.
                    userPrivacy = it
                    userPrivacy.visibleName
                        .toUserPrivacySettingValueOption()?.let { x -> view.updateVisibleNameSetting(x) }
                    userPrivacy.viewProfile
                        .toUserPrivacySettingValueOption()?.let { x -> view.updateFitProfileSetting(x) }
                    userPrivacy.canSendMessagesAndBuddyInvites
                        .toUserPrivacySettingValueOption()?.let { x -> view.updatePostAndFollowSetting(x) }
                    userPrivacy.viewProgressPictures
                        .toUserPrivacySettingValueOption()?.let { x -> view.updateProgressPictureSetting(x) }
                    userPrivacy.viewNutrition
                        .toUserPrivacySettingValueOption()?.let { x -> view.updateNutritionUpdatesAwardsSetting(x) }
                    userPrivacy.viewProgressAndChallenges
                        .toUserPrivacySettingValueOption()?.let { x -> view.updateAchievementsChallengesSetting(x) }
                    userPrivacy.viewFollowersAndFollowing
                        .toUserPrivacySettingValueOption()?.let { x -> view.updateFollowersSetting(x) }
                    userPrivacy.viewExercises
                        .toUserPrivacySettingValueOption()?.let { x -> view.updateActivitiesSetting(x) }
                    userPrivacy.visibleOnLeaderboard
                        .toUserPrivacySettingValueOption()?.let { x -> view.updateLeaderboardSetting(x) }

                    // Content and the save button appear only after every row has been handled.
                    view.hideLoader()
                    view.showContent()
                    view.showSaveButton()
                } else {
                    showLoadError()
                }
            },
                {
                    showLoadError()
                }
            )
        )
    }

    /**
     * Hides the content as well as the loader, leaving only the load error visible.
     */
    fun showLoadError() {
        view.hideLoader()
        view.hideContent()
        view.showLoadError()
    }

    /**
     * Opens one setting's choice dialog with its current value preselected; if currentValue does
     * not convert to an option, no dialog is shown. The preselected index comes from indexOf, so a
     * converted value missing from options gives -1. The dialog reports an index, which is mapped
     * back to the option before the handler runs: picking index 2 of audienceOptions passes
     * audienceOptions[2].
     */
    fun showOptionsDialog(
        currentValue: String,
        setting: UserPrivacySettingsOption,
        options: List<UserPrivacySettingsValueOption>,
        onOptionSelected: (UserPrivacySettingsValueOption) -> Unit
    ) {
        currentValue.toUserPrivacySettingValueOption()?.let { selectedOption ->
            view.showOptionsDialog(setting.nameResId, options, options.indexOf(selectedOption)) { index ->
                onOptionSelected(options[index])
            }
        }
    }

    /**
     * Sends a snapshot of all nine current fields, including edits made through the handlers, and
     * needs a completed load because userPrivacy is read directly. The save loader is hidden on
     * both success and failure; a failure shows the throwable's message.
     */
    fun onSaveClicked() {
        view.showSaveLoader()
        val values = UserPrivacyJsonValues(
            visibleName = userPrivacy.visibleName,
            viewProfile = userPrivacy.viewProfile,
            canSendMessagesAndBuddyInvites = userPrivacy.canSendMessagesAndBuddyInvites,
            viewProgressPictures = userPrivacy.viewProgressPictures,
            viewNutrition = userPrivacy.viewNutrition,
            viewExercises = userPrivacy.viewExercises,
            viewProgressAndChallenges = userPrivacy.viewProgressAndChallenges,
            viewFollowersAndFollowing = userPrivacy.viewFollowersAndFollowing,
            visibleOnLeaderboard = userPrivacy.visibleOnLeaderboard
        )

        subscriptions.add(
            remoteInteractor.save(values, networkDetector)
                .subscribe({
                    view.hideSaveLoader()
                    view.onSaveSuccess()
                }, {
                    view.hideSaveLoader()
                    view.showError(it.message ?: "")
                }
            )
        )
    }

    // Rows: a tap opens the setting's choices (current value preselected); the info buttons show the explanation.
    fun userClickedVisibleNameSettings() = showOptionsDialog(userPrivacy.visibleName, UserPrivacySettingsOption.VISIBLE_NAME,
        settingsModel.nameOptions, VisibleNameSettingClickedHandler(this))

    /**
     * The seven audience rows share settingsModel.audienceOptions; only the visible name and
     * leaderboard rows use their own lists.
     */
    fun userClickedFitProfileSettings() = showOptionsDialog(userPrivacy.viewProfile, UserPrivacySettingsOption.FIT_PROFILE,
        settingsModel.audienceOptions, FitProfileSettingClickedHandler(this))

    fun userClickedPostAndFollowSettings() = showOptionsDialog(userPrivacy.canSendMessagesAndBuddyInvites,
        UserPrivacySettingsOption.PROFILE_POST_AND_FOLLOW, settingsModel.audienceOptions, PostAndFollowSettingClickedHandler(this))

    fun userClickedProgressPictureSettings() = showOptionsDialog(userPrivacy.viewProgressPictures,
        UserPrivacySettingsOption.PROGRESS_PICTURES, settingsModel.audienceOptions, ProgressPictureSettingClickedHandler(this))

    fun userClickedNutritionAndAwardsSettings() = showOptionsDialog(userPrivacy.viewNutrition,
        UserPrivacySettingsOption.NUTRITION_UPDATES_AWARDS, settingsModel.audienceOptions, NutritionUpdatesAwardsSettingClickedHandler(this))

    fun userClickedAchievementsAndChallengesSettings() = showOptionsDialog(userPrivacy.viewProgressAndChallenges,
        UserPrivacySettingsOption.PROGRESS_CHALLENGES, settingsModel.audienceOptions, AchievementsChallengesSettingClickedHandler(this))

    fun userClickedFollowersSettings() = showOptionsDialog(userPrivacy.viewFollowersAndFollowing,
        UserPrivacySettingsOption.FOLLOWERS_AND_FOLLOWING, settingsModel.audienceOptions, FollowersSettingClickedHandler(this))

    fun userClickedActivitiesSettings() = showOptionsDialog(userPrivacy.viewExercises,
        UserPrivacySettingsOption.ACTIVITY_UPDATES, settingsModel.audienceOptions, ActivitiesSettingClickedHandler(this))

    fun userClickedLeaderboardSettings() = showOptionsDialog(userPrivacy.visibleOnLeaderboard,
        UserPrivacySettingsOption.LEADERBOARD, settingsModel.leaderboardOptions, LeaderboardSettingClickedHandler(this))

    /**
     * The info buttons only show the setting's explanation and, unlike the rows, do not read the
     * loaded record.
     */
    fun userClickedVisibleNameExplanation() = view.showSettingOption(UserPrivacySettingsOption.VISIBLE_NAME)
    fun userClickedFitProfileExplanation() = view.showSettingOption(UserPrivacySettingsOption.FIT_PROFILE)
    fun userClickedPostAndFollowExplanation() = view.showSettingOption(UserPrivacySettingsOption.PROFILE_POST_AND_FOLLOW)
    fun userClickedProgressPictureExplanation() = view.showSettingOption(UserPrivacySettingsOption.PROGRESS_PICTURES)
    fun userClickedNutritionAndAwardsExplanation() = view.showSettingOption(UserPrivacySettingsOption.NUTRITION_UPDATES_AWARDS)
    fun userClickedAchievementsAndChallengesExplanation() = view.showSettingOption(UserPrivacySettingsOption.PROGRESS_CHALLENGES)
    fun userClickedFollowersExplanation() = view.showSettingOption(UserPrivacySettingsOption.FOLLOWERS_AND_FOLLOWING)
    fun userClickedActivitiesExplanation() = view.showSettingOption(UserPrivacySettingsOption.ACTIVITY_UPDATES)
    fun userClickedLeaderboardExplanation() = view.showSettingOption(UserPrivacySettingsOption.LEADERBOARD)
}
