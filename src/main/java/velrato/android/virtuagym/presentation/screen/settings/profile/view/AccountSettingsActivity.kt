/*
 * Runs the account settings screen. onCreate injects dependencies, fills the profile and unit rows
 * from VelratoAppBase.prefs and userDetails, and wires each row to a picker dialog or a presenter
 * call. It then registers itself with both presenters and asks for a settings refresh. Choices
 * made in the dialogs go to the presenter, which answers through the View overrides; those
 * overrides re-render, hide, enable or disable rows, or open and close one shared loading dialog.
 * onPause pauses Smart Lock and clears the presenter's subscriptions, and finish always returns
 * RESULT_OK.
 */
package velrato.android.virtuagym.presentation.screen.settings.profile.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.elevateToolbarOnScroll
import com.belvevia.certificatetransparency.enableFitsSystemWindows
import com.google.android.gms.auth.api.credentials.Credential

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Gender
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.google.smartlock.presenter.GoogleSmartLockPresenter
import velrato.android.common.presentation.google.smartlock.view.GoogleSmartLockView
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.dialog.gender.GenderDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.dialog.physicalcondition.PhysicalCondition
import velrato.android.common.presentation.widget.dialog.physicalcondition.PhysicalConditionDialog
import velrato.android.common.presentation.widget.dialog.unit.DistanceUnitDialog
import velrato.android.common.presentation.widget.dialog.unit.WeightUnitDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.settings.profile.presenter.AccountSettingsPresenter
import velrato.android.virtuagym.presentation.widget.dialog.userProfile.EditNameDialog
import velrato.android.virtuagym.presentation.widget.dialog.userProfile.EditUserEmailDialog
import velrato.android.virtuagym.presentation.widget.dialog.userProfile.EditUsernameDialog
import velrato.virtuagym.client.android.R

import kotlinx.android.synthetic.main.activity_account_settings.*

import javax.inject.Inject

/**
 * Account settings screen. It renders profile and unit values from VelratoAppBase.prefs and
 * userDetails, and forwards each edit to the presenter, which calls back through the View methods.
 */
class AccountSettingsActivity : BaseActivity(), AccountSettingsPresenter.View, GoogleSmartLockView {

    @Inject lateinit var dateFormatter: DateFormatter
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var presenter: AccountSettingsPresenter
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var editNameDialog: EditNameDialog
    @Inject lateinit var editUsernameDialog: EditUsernameDialog
    @Inject lateinit var emailDialog: EditUserEmailDialog
    @Inject lateinit var googleSmartLock: GoogleSmartLockPresenter

    /**
     * Created and shown only by refreshContent and dismissed by showProgress. As a lateinit it
     * throws UninitializedPropertyAccessException if showProgress runs before refreshContent has
     * run at least once.
     */
    lateinit var changeUnitLoadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_settings)

        // Injection follows setContentView but must precede hideProgress, which reads
        // dateFormatter and userDetails; moving it later would touch uninitialized lateinit
        // fields.
        Injector.obtain(this).inject(this)

        toolbar.setTitle(R.string.account)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        toolbar.addStatusBarPadding()
        scroll_view.elevateToolbarOnScroll(toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, screen_container)

        // hideProgress does the first render of the stored values here, before either presenter
        // has been given a view.
        hideProgress()

        scroll_view.enableFitsSystemWindows()

        birthday_view.setOnClickListener {
            showDateDialog()
        }

        weight_unit_view.setOnClickListener {
            showWeightUnitPickerDialog()
        }

        name_view.setOnClick {
            editNameDialog.show(this)
        }

        email_view.setOnClick {
            emailDialog.show(this)
        }

        username_view.setOnClickListener {
            editUsernameDialog.show(this)
        }

        distance_unit_view.setOnClickListener {
            showDistanceUnitPickerDialog()
        }

        height_view.setOnClickListener {
            presenter.onHeightClicked()
        }

        // Weight is added to the selected metrics before the presenter handles the click.
        weight_view.setOnClickListener {
            trackWeightPref()
            presenter.onWeightClicked()
        }

        wheelchair_use_view.setOnClickListener {
            showPhysicalConditionPickerDialog()
        }

        gender_view.setOnClickListener {
            presenter.onGenderClicked()
        }

        // Both presenters get this activity as their view first, so refreshSettingsState never
        // starts while presenter.view is still unset.
        googleSmartLock.setView(this)
        presenter.view = this
        presenter.refreshSettingsState()
    }

    override fun hideProgress() {
        // The login row gets a title and the stored email only for basic-auth logins; for any
        // other auth type it is left untouched.
        if (VelratoPrefs.BASIC_AUTH_TYPE == VelratoAppBase.prefs.authType) {
            val basicAuthLoginTitle = resources.getString(R.string.settings_logged_in_basicauth)
            account_login_information.title = basicAuthLoginTitle
            account_login_information.subtitle = VelratoAppBase.prefs.email
        }

        username_view.subtitle = userDetails.username
        email_view.subtitle = VelratoAppBase.prefs.email

        // A missing full name falls back to the empty string, which leaves the subtitle blank.
        val name = VelratoAppBase.prefs.getString("profile.fullname", "")
        name_view.subtitle = name

        // The birthday from userDetails is formatted through dateFormatter with the DateFormat
        // constant shown, honouring the locale.
        val birthday = dateFormatter.formatLocalized(DateFormatter.DateFormat._01_01_1970_HYPHENATED, userDetails.birthday)
        birthday_view.subtitle = birthday

        val gender = resources.getString(userDetails.gender.nameResId)
        gender_view.subtitle = gender

        // Only WHEELCHAIR maps to the yes string; every other condition shows no.
        val wheelchairResId = if (userDetails.getPhysicalCondition() == PhysicalCondition.WHEELCHAIR)
            velrato.android.coaching.R.string.yes
        else
            velrato.android.coaching.R.string.no
        wheelchair_use_view.subtitle = resources.getString(wheelchairResId)

        weight_unit_view.setSubtitle(resources.getString(userDetails.getWeightUnit().nameResId))
        distance_unit_view.setSubtitle(resources.getString(userDetails.getDistanceUnit().nameResId))
    }

    override fun getNoNetworkMessage(): String {
        return getString(R.string.error_action_requires_network)
    }

    override fun showNoNetwork() {
        // Without a network both unit rows are disabled, so no unit change can start;
        // hideNoNetwork enables them again.
        weight_unit_view.disable()
        distance_unit_view.disable()
    }

    override fun hideNoNetwork() {
        weight_unit_view.enable()
        distance_unit_view.enable()
    }

    override fun showActAsUserOptions() {
        gender_view.gone()
    }

    /**
     * Hides the units header and both unit rows.
     */
    override fun showClubOptions() {
        settings_header_units.gone()
        weight_unit_view.gone()
        distance_unit_view.gone()
    }

    /**
     * Does the same as showClubOptions, so the unit section ends up hidden after either call.
     */
    override fun hideClubOptions() {
        settings_header_units.gone()
        weight_unit_view.gone()
        distance_unit_view.gone()
    }

    // This screen lists no subscription rows, so there is nothing to hide.
    override fun hideSubscriptionOptions() {}

    /**
     * Fills the height subtitle from userDetails; the row itself stays visible.
     */
    override fun showUserOptions() {
        height_view.subtitle = userDetails.getHeightText()
    }

    /**
     * Hides the username and email rows.
     */
    override fun hideUserOptions() {
        username_view.gone()
        email_view.gone()
    }

    /**
     * Hides the height row.
     */
    override fun showHeightOptions() {
        height_view.gone()
    }

    /**
     * Hides the weight row.
     */
    override fun showWeightOptions() {
        weight_view.gone()
    }

    /**
     * Renders the weight row as value, a space, then the unit name. For example, if formatValue
     * gives "72.5" and the unit's string is "kg", the subtitle reads "72.5 kg".
     */
    override fun hideActAsUserOptions() {
        val weight = userDetails.weight
        // The cast to UserWeight throws ClassCastException if userDetails.weight has any other
        // type.
        val weightText = weight.formatValue() + " " + resources.getString((weight as UserWeight).unit.nameResId)
        weight_view.subtitle = weightText
    }

    override fun getActivity(): FragmentActivity = this

    /**
     * The dialog opens with the current gender preselected and passes the chosen one straight to
     * the presenter.
     */
    override fun showGenderOptions() {
        GenderDialog(this, userDetails.gender, object : GenderDialog.GenderSelectedListener {
            override fun onGenderSelected(gender: Gender) = presenter.onGenderSelected(gender)
        }).show()
    }

    override fun showSubscriptionOptions() {
        name_view.gone()
    }

    /**
     * Puts the given string into the birthday row's subtitle.
     */
    override fun showMessage(birthday: String) {
        this.birthday_view.subtitle = birthday
    }

    /**
     * Dismisses the loading dialog that refreshContent created.
     */
    override fun showProgress() {
        changeUnitLoadingDialog.dismiss()
    }

    /**
     * Each call builds a new loading dialog showing the syncing text in the accent colour. The
     * dialog cannot be cancelled by the user, and storing it in the field lets showProgress
     * dismiss it.
     */
    override fun refreshContent() {
        changeUnitLoadingDialog = LoadingDialog(this, getString(velrato.android.coaching.R.string.syncing))
        changeUnitLoadingDialog.tintColor = accentColor.color
        changeUnitLoadingDialog.setCancelable(false)
        changeUnitLoadingDialog.show()
    }

    /**
     * Errors appear in a titled message dialog from dialogFactory.
     */
    override fun showError(errorMessage: String) {
        dialogFactory.createMessageDialogWithTitle(getString(velrato.android.coaching.R.string.error), errorMessage).show()
    }

    override fun onCredentialRetrieved(credential: Credential) {
        // do nothing
    }

    override fun onSmartLockFailed() {
        // do nothing
    }

    /**
     * Clearing the presenter's compositeSubscription on every pause stops pending work from
     * reaching this view while it is paused.
     */
    override fun onPause() {
        super.onPause()
        googleSmartLock.pause()
        presenter.compositeSubscription.clear()
    }

    /**
     * The screen is tracked on every resume, so coming back from a child screen counts again.
     */
    override fun onResume() {
        super.onResume()
        presenter.firebaseAnalyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS_ACCOUNT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Refresh the shown weight once it has been edited
        if (requestCode == 21) {
            hideActAsUserOptions()
        }
    }

    private fun showDateDialog() {
        // Cancel only dismisses the dialog. OK casts it back to DatePickerDialog, hands the
        // selected calendar to the presenter, and then dismisses it.
        val dialog = DatePickerDialog(this, object : OkCancelDialog.Listener {
            override fun onCancel(dialog: Dialog?) { dialog?.dismiss() }
            override fun onOk(dialog: Dialog?) { presenter.onBirthdaySelected((dialog as DatePickerDialog).selectedCalendar); dialog.dismiss() }
        })

        // The picker starts from prefs.birthdate, not from userDetails.birthday, which is what the
        // row displays.
        val birthday = VelratoAppBase.prefs.birthdate
        dialog.setDateFromCalendar(birthday)

        // maxDate is set to the current timestamp, so the picker is capped at the present moment.
        dialog.maxDate = Timestamp.FACTORY.now()
        dialog.tintColor = accentColor.color
        dialog.show()
    }

    private fun showWeightUnitPickerDialog() {
        // Each unit dialog opens on the current unit from userDetails and forwards the new choice
        // to the presenter.
        val listener = object : WeightUnitDialog.WeightSelectedListener { override fun onWeightSelected(weightUnit: WeightUnit) = presenter.onWeightUnitSelected(weightUnit) }
        val dialog = WeightUnitDialog(this, userDetails.getWeightUnit(), listener)
        dialog.show()
    }

    private fun showDistanceUnitPickerDialog() {
        val listener = object : DistanceUnitDialog.DistanceSelectedListener { override fun onDistanceSelected(distanceUnit: DistanceUnit) = presenter.onDistanceUnitSelected(distanceUnit) }
        val dialog = DistanceUnitDialog(this, userDetails.getDistanceUnit(), listener)
        dialog.show()
    }

    private fun showPhysicalConditionPickerDialog() {
        // The current physical condition is preselected, and the chosen condition goes to the
        // presenter.
        val listener = object : PhysicalConditionDialog.Listener { override fun onConditionSelected(condition: PhysicalCondition) = presenter.onPhysicalConditionSelected(condition) }
        val dialog = PhysicalConditionDialog(this, userDetails.getPhysicalCondition(), listener)
        dialog.show()
    }

    private fun trackWeightPref() {
        // Make sure weight is among the selected metrics in preferences
        val selectedMetricSet = VelratoAppBase.prefs.selectedMetrics
        selectedMetricSet.add("weight")
        VelratoAppBase.prefs.selectedMetrics = selectedMetricSet
    }

    /**
     * The launching intent is returned with RESULT_OK on every exit. The slide-right transition is
     * applied after super.finish so that it replaces the default exit animation.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK, intent)
        super.finish()
        overridePendingTransition(velrato.android.coaching.R.anim.push_in_from_background_right, velrato.android.coaching.R.anim.push_out_to_right)
    }

    companion object
}
