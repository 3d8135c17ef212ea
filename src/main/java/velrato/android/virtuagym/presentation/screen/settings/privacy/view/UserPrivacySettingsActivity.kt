/*
 * Shows and edits the user's privacy settings as a passive view driven by
 * UserPrivacySettingsPresenter. onCreate builds the presenter and its dependencies by hand from
 * the activity's injection component, binds every setting row and info button to a presenter
 * callback, and only then attaches the view. The presenter pushes state back through the View
 * callbacks: a value label per setting, loaders, message dialogs and the save menu item, whose
 * visibility is kept in saveMenuVisible and applied when the menu is prepared. Lifecycle events
 * and the save item are forwarded to the presenter, and finish always plays a slide-out animation.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.belvevia.certificatetransparency.fadeInView
import com.belvevia.certificatetransparency.fadeOutView
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.elevateToolbarOnScroll
import com.belvevia.certificatetransparency.hideKeyboardOnScroll
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.dialog.view.RadioGroupDialogImpl
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.domain.api.userprivacy.requester.UserPrivacyRequester
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacyRemoteInteractor
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsModel
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsOption
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption
import velrato.android.virtuagym.presentation.screen.settings.privacy.presenter.UserPrivacySettingsPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_user_privacy_settings.*

/**
 * User privacy settings screen.
 * This screen gives the user the opportunity to adjust various privacy related settings
 */
class UserPrivacySettingsActivity : BaseActivity(), UserPrivacySettingsPresenter.View {

    companion object

    // Assigned in onCreate from the injection component; as a lateinit property, reading it before
    // that throws UninitializedPropertyAccessException.
    @Inject
    lateinit var presenter: UserPrivacySettingsPresenter

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var dialogFactory: DialogFactory

    // Read by onPrepareOptionsMenu; starts false so the save item stays hidden until the presenter
    // calls showSaveButton.
    private var saveMenuVisible = false
    // Holds the dialog created by showSaveLoader so hideSaveLoader can dismiss it; null until the
    // first save loader is shown.
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_privacy_settings)

        // The cast throws ClassCastException if Injector returns any other component type.
        val component = Injector.obtain(this) as DaggerFitnessActivityComponent

        // Wire up the presenter and its dependencies
        val presenter = UserPrivacySettingsPresenter()
        presenter.lifecycle = component.lifecycleProvider.get()
        presenter.networkDetector = component.createNetworkDetector()
        // The model gets the user details and the remote interactor gets a requester backed by the
        // component's API client; both are handed to the presenter before it is attached.
        val model = UserPrivacySettingsModel()
        model.userDetails = component.createUserDetails()
        presenter.settingsModel = model
        val remoteInteractor = UserPrivacyRemoteInteractor()
        val requester = UserPrivacyRequester()
        requester.apiClient = component.createApiClient()
        remoteInteractor.requester = requester
        presenter.remoteInteractor = remoteInteractor
        presenter.analyticsInteractor = component.createFirebaseAnalyticsInteractor()
        // Stores the locally built presenter in the field used by the menu and lifecycle
        // callbacks; the click listeners below capture the same local instance.
        this.presenter = presenter
        accentColor = component.applicationComponent.accentColor()
        dialogFactory = component.createDialogFactory()

        // The toolbar becomes the support action bar so the options menu callbacks below act on
        // it.
        setSupportActionBar(toolbar)
        displayCancel(toolbar)

        toolbar.setTitle(getString(R.string.privacy))
        addStatusBarPadding(toolbar)
        // Toolbar elevation follows the scroll position of the settings content.
        elevateToolbarOnScroll(privacy_content_holder, toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, root_view)

        // Each of the nine settings has a row, routed to its userClicked…Settings callback, and an
        // info button, routed to its userClicked…Explanation callback below.
        visible_name_holder.setOnClickListener { presenter.userClickedVisibleNameSettings() }
        fit_profile_holder.setOnClickListener { presenter.userClickedFitProfileSettings() }
        post_and_folow_holder.setOnClickListener { presenter.userClickedPostAndFollowSettings() }
        progress_pictures_holder.setOnClickListener { presenter.userClickedProgressPictureSettings() }
        nutrition_updates_awards_holder.setOnClickListener { presenter.userClickedNutritionAndAwardsSettings() }
        achievements_challenges_holder.setOnClickListener { presenter.userClickedAchievementsAndChallengesSettings() }
        followers_holder.setOnClickListener { presenter.userClickedFollowersSettings() }
        activities_holder.setOnClickListener { presenter.userClickedActivitiesSettings() }
        leaderboard_holder.setOnClickListener { presenter.userClickedLeaderboardSettings() }

        visible_name_info_button.setOnClickListener { presenter.userClickedVisibleNameExplanation() }
        fit_profile_info_button.setOnClickListener { presenter.userClickedFitProfileExplanation() }
        post_and_folow_info_button.setOnClickListener { presenter.userClickedPostAndFollowExplanation() }
        progress_pictures_info_button.setOnClickListener { presenter.userClickedProgressPictureExplanation() }
        nutrition_updates_awards_info_button.setOnClickListener { presenter.userClickedNutritionAndAwardsExplanation() }
        achievements_challenges_info_button.setOnClickListener { presenter.userClickedAchievementsAndChallengesExplanation() }
        followers_info_button.setOnClickListener { presenter.userClickedFollowersExplanation() }
        activities_info_button.setOnClickListener { presenter.userClickedActivitiesExplanation() }
        leaderboard_info_button.setOnClickListener { presenter.userClickedLeaderboardExplanation() }

        hideKeyboardOnScroll(privacy_content_holder)

        // Attached last, so every dependency and listener is in place before the presenter starts
        // calling back into this view.
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflates the save menu into the toolbar; whether the item is shown is decided in
        // onPrepareOptionsMenu.
        toolbar.inflateMenu(R.menu.menu_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returns true to mark the save click as handled; any other item falls through to
            // BaseActivity.
            R.id.menu_save -> {
                presenter.onSaveClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause so the presenter can react to the screen leaving the foreground.
        presenter.onPaused()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // With a null menu or no save item the safe calls change nothing; otherwise the item
        // follows saveMenuVisible.
        menu?.findItem(R.id.menu_save)?.isVisible = saveMenuVisible
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume so the presenter can react to the screen returning to the
        // foreground.
        presenter.onResumed()
    }

    override fun updateVisibleNameSetting(valueOption: UserPrivacySettingsValueOption) {
        // Each update method resolves the option's string resource and shows it in that setting's
        // value label.
        visible_name_value.text = getString(valueOption.nameResId)
    }

    override fun updateFitProfileSetting(valueOption: UserPrivacySettingsValueOption) {
        fit_profile_value.text = getString(valueOption.nameResId)
    }

    override fun updatePostAndFollowSetting(valueOption: UserPrivacySettingsValueOption) {
        post_and_folow_value.text = getString(valueOption.nameResId)
    }

    override fun updateProgressPictureSetting(valueOption: UserPrivacySettingsValueOption) {
        progress_pictures_value.text = getString(valueOption.nameResId)
    }

    override fun updateNutritionUpdatesAwardsSetting(valueOption: UserPrivacySettingsValueOption) {
        nutrition_updates_awards_value.text = getString(valueOption.nameResId)
    }

    override fun updateAchievementsChallengesSetting(valueOption: UserPrivacySettingsValueOption) {
        achievements_challenges_value.text = getString(valueOption.nameResId)
    }

    override fun updateFollowersSetting(valueOption: UserPrivacySettingsValueOption) {
        followers_value.text = getString(valueOption.nameResId)
    }

    override fun updateActivitiesSetting(valueOption: UserPrivacySettingsValueOption) {
        activities_value.text = getString(valueOption.nameResId)
    }

    override fun updateLeaderboardSetting(valueOption: UserPrivacySettingsValueOption) {
        leaderboard_value.text = getString(valueOption.nameResId)
    }

    override fun showSettingOption(settingsOption: UserPrivacySettingsOption) {
        // Shows the option's explanation text in a plain message dialog built by the dialog
        // factory.
        dialogFactory.createMessageDialog(getString(settingsOption.explanationResId)).show()
    }

    override fun showError(error: String) {
        dialogFactory.createMessageDialog(error).show()
    }

    override fun showSaveButton() {
        // invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again, which now
        // shows the save item; the flag is only ever set to true, so once shown the item stays
        // visible.
        saveMenuVisible = true
        invalidateOptionsMenu()
    }

    override fun showSaveLoader() {
        // Each call creates a new non-cancelable dialog tinted with the accent color; only the
        // latest one is kept for hideSaveLoader.
        loadingDialog = LoadingDialog(this, velrato.android.coaching.R.string.please_wait)
        loadingDialog?.tintColor = accentColor.color
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    override fun hideSaveLoader() {
        // Does nothing when no save loader has been shown yet.
        loadingDialog?.dismiss()
    }

    override fun onSaveSuccess() {
        // Goes through the overridden finish, so the exit animation plays after a successful save.
        finish()
    }

    override fun showLoader() {
        visible(loader)
    }

    override fun showLoadError() {
        // Shows the no-network icon and message in the empty-state view.
        no_content_view.setIconAndText(R.drawable.ic_no_network_connection, velrato.android.coaching.R.string.error_no_network_connection)
        no_content_view.visibility = View.VISIBLE
    }

    override fun showSavingDialog() {
        gone(no_content_view)
    }

    override fun hideLoader() {
        gone(loader)
    }

    override fun hideContent() {
        privacy_content_holder.isClickable = true
        fadeOutView(privacy_content_holder)
    }

    override fun showContent() {
        privacy_content_holder.isClickable = false
        fadeInView(privacy_content_holder)
    }

    override fun finish() {
        super.finish()
        // Runs right after super.finish so the slide-out transition replaces the default close
        // animation for every finish call.
        overridePendingTransition(velrato.android.coaching.R.anim.push_in_from_background_right, velrato.android.coaching.R.anim.push_out_to_right)
    }

    override fun showOptionsDialog(titleResId: Int, options: List<UserPrivacySettingsValueOption>, selectedOptionIndex: Int, optionSelectedListener: ((index: Int) -> Unit)) {
        // Maps each option to its display string in list order, so the index passed to the
        // listener is the position in options and selectedOptionIndex preselects a radio button;
        // for options [A, B, C] with selectedOptionIndex 1 the dialog opens with B checked, and
        // choosing C calls optionSelectedListener(2).
        RadioGroupDialogImpl(this, getString(titleResId), options.map { getString(it.nameResId) }.toMutableList(), object : RadioGroupDialog.Listener { override fun onItemSelected(index: Int) = optionSelectedListener(index) }, selectedOptionIndex).show()
    }
}
