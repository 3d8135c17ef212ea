/*
 * Shows a sign-up form for the club custom access flow and acts as the passive view of
 * CmaCustomRegistrationPresenter. The form has up to two club member identifiers, an email, a
 * password and a password confirmation. onCreate inflates the layout, injects the presenter,
 * dialog factory and keyboard helper, wires the fields and links, and hands itself to the
 * presenter. It then lays out the identifier fields from the presenter's identifier types. User
 * actions go to the presenter, which reads field text through the getter properties and calls back
 * the show methods to show errors, dialogs or identifier values. The presenter is started in
 * onResume and unsubscribed in onPause, so it runs only while the screen is in the foreground.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.View

import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.hideKeyboardOnScroll
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.member.ClubMemberIdentifier
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.common.presentation.widget.edittext.InputTypedEditText
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText
import velrato.android.common.presentation.widget.text.AgreementOfUseSpanGenerator
import velrato.android.virtuagym.BuildFlavourConfig
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.presenter.CmaCustomRegistrationPresenter
import velrato.virtuagym.client.android.R
import velrato.android.coaching.R as CoachingR

import kotlinx.android.synthetic.main.activity_cma_connect_account_register.*

import java.util.Calendar

import javax.inject.Inject

/**
 * Implements the presenter's View contract: the show methods only change widgets or open dialogs,
 * and field values are never cached but read from the widgets on each access.
 */
class CmaCustomRegistrationActivity : BaseActivity(), CmaCustomRegistrationPresenter.View {

    companion object

    /**
     * Set by injectDependencies; any use before onCreate injects throws, because the field is
     * lateinit.
     */
    @Inject lateinit var presenter: CmaCustomRegistrationPresenter

    @Inject lateinit var dialogFactory: DialogFactory

    @Inject lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cma_connect_account_register)
        // Injection must come before initView, which reads presenter and dialogFactory.
        injectDependencies()
        initView()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with start in onResume, so each resume starts the presenter once more after the
        // pause that unsubscribed it.
        presenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Registration info is taken only from a cancelled result for request 28; any other pair
        // goes straight to the superclass.
        if (requestCode == 28 && resultCode == RESULT_CANCELED) {
            // A null intent or a missing extra gives null, and nothing is forwarded; a non-null
            // extra of another type makes the cast throw.
            val registrationInfo: CmaCustomRegistrationInfo? = data?.getSerializableExtra("extra_registration_info") as CmaCustomRegistrationInfo?
            if (registrationInfo != null) {
                presenter.onNewRegistrationInfo(registrationInfo)
            }
        }
        // The superclass is called for every result, including one handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so these animations replace the default exit transition.
        overridePendingTransition(CoachingR.anim.push_in_from_background_right, CoachingR.anim.push_out_to_right)
    }

    private fun injectDependencies() {
        Injector.getFitnessActivityComponent(this).inject(this)
        keyboardHelper.attach(this)
    }

    private fun initView() {
        setSupportActionBar(toolbar)
        displayCancel(toolbar)

        supportActionBar?.setTitle(R.string.create_account)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        scroll_view.hideKeyboardOnScroll()
        initEditFields()
        setAgreementOfUseText()
        initClickListeners()
        // The view is assigned first, then the custom access presenter is attached, and the
        // identifier fields are laid out last, once the other listeners already exist.
        presenter.view = this
        presenter.customAccessPresenter.attachView(presenter)
        initIdentifierInputFields(presenter.getPrimaryIdentifierType(), presenter.getSecondaryIdentifierType())
    }

    private fun initEditFields() {
        // Email is capped at 60 characters. Pressing the keyboard's done action clicks the sign-up
        // button, so the same presenter path runs as a tap; returning true consumes the action.
        email_edit_text.setInputFilters(arrayOf<InputFilter>(CustomInputFilter(InputFilterType.EMAIL), InputFilter.LengthFilter(60)))
        email_edit_text.setInputTypes(InputTypedEditText.CustomInputType.EMAIL)
        email_edit_text.setOnActionDoneListener(object : Function0<Boolean> {
            override fun invoke(): Boolean {
                sign_up_button.performClick()
                return true
            }
        })
        // Only the upper bound of 30 is enforced while typing; the lower bound of 6 appears only
        // in the mandatory hint text and in showInvalidPassword.
        password_edit_text.setInputFilters(arrayOf<InputFilter>(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(30)))
        password_edit_text.setInputTypes(InputTypedEditText.CustomInputType.PASSWORD)
        password_edit_text.setMandatoryText(getString(R.string.password_requirements, 6, 30))
        password_edit_text.setOnActionDoneListener(object : Function0<Boolean> {
            override fun invoke(): Boolean {
                sign_up_button.performClick()
                return true
            }
        })
        confirm_password_edit_text.setInputFilters(arrayOf<InputFilter>(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(30)))
        confirm_password_edit_text.setInputTypes(InputTypedEditText.CustomInputType.PASSWORD)
        confirm_password_edit_text.setOnActionDoneListener(object : Function0<Boolean> {
            override fun invoke(): Boolean {
                sign_up_button.performClick()
                return true
            }
        })
    }

    private fun setAgreementOfUseText() {
        val termsOfUseClickListener = object : Function0<Unit> {
            override fun invoke() {
                presenter.onTermsOfUseClicked()
            }
        }
        val privacyPolicyClickListener = object : Function0<Unit> {
            override fun invoke() {
                presenter.onPrivacyPolicyClicked()
            }
        }
        val cookiePolicyClickListener = object : Function0<Unit> {
            override fun invoke() {
                presenter.onCookiePolicyClicked()
            }
        }
        // The generator takes the links in the order club privacy statement, privacy statement, terms.
        val agreementSpan = AgreementOfUseSpanGenerator.createAgreementSpan(
                this, cookiePolicyClickListener, privacyPolicyClickListener, termsOfUseClickListener,
                AgreementOfUseSpanGenerator.Style.UNDERLINE)
        agreement_of_use.text = agreementSpan
        // Without LinkMovementMethod the clickable spans would not receive taps.
        agreement_of_use.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initClickListeners() {
        sign_up_button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.onSignUpClicked()
            }
        })
    }

    /**
     * Both password fields get the same message, because the mismatch cannot be blamed on either
     * one.
     */
    override fun showPasswordMismatch() {
        password_edit_text.setErrorResource(R.string.password_mismatch)
        confirm_password_edit_text.setErrorResource(R.string.password_mismatch)
    }

    override fun showNoNetworkError() {
        val title = getString(CoachingR.string.signuplogin_error_network)
        val message = getString(CoachingR.string.signuplogin_error_network_message)
        dialogFactory.createMessageDialogWithTitle(title, message).show()
    }

    override fun showErrorText(value: String) {
        // Writes the value as the primary identifier's input text; showWarningMessage does the
        // same for the secondary field.
        primary_identifier_edit_text.setInputText(value)
    }

    override fun showWarningMessage(value: String) {
        secondary_identifier_edit_text.setInputText(value)
    }

    override fun showInvalidEmail() {
        email_edit_text.setErrorResource(CoachingR.string.email_invalid)
    }

    override fun showInvalidPassword() {
        // These bounds must stay equal to the ones in initEditFields and to the LengthFilter(30)
        // there.
        val minLength = 6
        val maxLength = 30
        password_edit_text.setErrorMessage(getString(R.string.password_requirements, minLength, maxLength))
        confirm_password_edit_text.setErrorMessage(getString(R.string.password_requirements, minLength, maxLength))
    }

    override fun showPrimaryIdentifierRequired() {
        primary_identifier_edit_text.setErrorResource(R.string.error_invalid_data)
    }

    override fun showSecondaryIdentifierRequired() {
        secondary_identifier_edit_text.setErrorResource(R.string.error_invalid_data)
    }

    override val primaryIdentifier: String
        get() = primary_identifier_edit_text.getEditText().text.toString()

    override val password: String
        get() = password_edit_text.getEditText().text.toString()

    override val passwordConfirmation: String
        get() = confirm_password_edit_text.getEditText().text.toString()

    override val email: String
        get() = email_edit_text.getEditText().text.toString()

    override val secondaryIdentifier: String
        get() = secondary_identifier_edit_text.getEditText().text.toString()

    override fun showIdentifiers(identifiers: List<ClubMemberIdentifier>) {
        // Positions map to widgets: index 0 to primary, 1 to secondary, and later entries are
        // dropped. An identifier whose type has no input field is skipped even at index 0. For
        // example, with types [no field, field, field], only the secondary field is filled, and
        // the third value is ignored.
        for ((index, identifier) in identifiers.withIndex()) {
            val editText = when (index) {
                0 -> primary_identifier_edit_text
                1 -> secondary_identifier_edit_text
                else -> null
            }
            if (identifier.type.hasIdentifierInputField && editText != null) {
                editText.setInputText(identifier.value)
            }
        }
    }

    override fun showProgress() {
        // Only clears the error state of all five fields; nothing is drawn to show progress.
        primary_identifier_edit_text.clearError()
        secondary_identifier_edit_text.clearError()
        email_edit_text.clearError()
        password_edit_text.clearError()
        confirm_password_edit_text.clearError()
    }

    override fun hideProgress() {
        // Empties all five fields, so any input the user typed is discarded.
        primary_identifier_edit_text.setInputText("")
        secondary_identifier_edit_text.setInputText("")
        email_edit_text.setInputText("")
        password_edit_text.setInputText("")
        confirm_password_edit_text.setInputText("")
    }

    override fun showIdentifierTypes(primary: ClubMemberIdentifier.Type?, secondary: ClubMemberIdentifier.Type?) =
        initIdentifierInputFields(primary, secondary)

    private fun initIdentifierInputFields(primaryType: ClubMemberIdentifier.Type?, secondaryType: ClubMemberIdentifier.Type?) {
        // A null secondary type counts as not shown. Example: if the primary has a field and the
        // secondary is null, the primary's done action moves focus to email.
        val shouldDisplaySecondaryIdentifier = secondaryType?.hasIdentifierInputField ?: false
        val focusOnEmail: () -> Unit = {
            email_edit_text.getEditText().requestFocus()
        }
        val focusOnSecondIdentifier: () -> Unit = {
            secondary_identifier_edit_text.getEditText().requestFocus()
        }
        val nextIdentifierFunction = if (!shouldDisplaySecondaryIdentifier) focusOnEmail else focusOnSecondIdentifier
        initIdentifierField(primaryType, primary_identifier_edit_text, nextIdentifierFunction)
        // The secondary field always hands focus on to email.
        initIdentifierField(secondaryType, secondary_identifier_edit_text, focusOnEmail)
    }

    fun initIdentifierField(
            type: ClubMemberIdentifier.Type?,
            identifierEditText: RoundedCornersInputEditText,
            nextIdentifierFunction: () -> Unit
    ) {
        // A null type counts as having no input field and not being digits-only, so such a field
        // gets no setup and is not made visible here.
        val hasIdentifierInputField = type?.hasIdentifierInputField ?: false
        val onlyDigits = type?.onlyDigits ?: false
        if (hasIdentifierInputField) {
            if (onlyDigits) {
                identifierEditText.setInputTypes(InputTypedEditText.CustomInputType.NUMBER)
            }
            // Every shown identifier gets the no-emoji filter and a 255-character cap, whatever
            // its type.
            identifierEditText.setInputFilters(arrayOf<InputFilter>(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(255)))
            // The lambda returns true so the done action is consumed after focus moves on.
            identifierEditText.setOnActionDoneListener { nextIdentifierFunction(); true }
            if (type == ClubMemberIdentifier.Type.BIRTHDAY) {
                // The birthday is picked from a date dialog instead of typed in.
                identifierEditText.getEditText().apply {
                    showSoftInputOnFocus = false
                    isCursorVisible = false
                    setOnClickListener { presenter.onBirthdayFieldClicked() }
                    // Both a click and gaining focus open the picker, so reaching the field by
                    // keyboard navigation also asks the presenter for the date dialog.
                    onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            presenter.onBirthdayFieldClicked()
                        }
                    }
                }
            }
            identifierEditText.visible()
        } else if (type == ClubMemberIdentifier.Type.EMAIL) {
            // An email identifier has no field of its own, so its info text is copied from the
            // identifier widget onto the email field.
            email_edit_text.setInfoText(identifierEditText.getInfoText())
        }
    }

    override fun showDatePicker(selectedDate: Calendar) {
        val datePickerDialog: DatePickerDialog = dialogFactory.createDatePickerDialog()
        datePickerDialog.listener = object : OkCancelDialog.Listener {
            override fun onOk(dialog: Dialog?) {
                // The dialog argument is cast to DatePickerDialog, and the chosen calendar is
                // passed on as a Date.
                val birthDay = (dialog as DatePickerDialog).selectedCalendar.time
                presenter.onNewBirthday(birthDay)
                dialog.dismiss()
            }

            override fun onCancel(dialog: Dialog?) {
                // Cancelling discards the choice, and the presenter is not told.
                dialog?.cancel()
            }
        }
        datePickerDialog.setDateFromCalendar(selectedDate)
        // Limits the picker to now, so no future birthday can be chosen.
        datePickerDialog.maxDate = Timestamp.now()
        datePickerDialog.show()
    }

    override val accessSettings: AccessPresenter.Settings
        get() = buildAccessSettings()

    private fun buildAccessSettings(): AccessPresenter.Settings {
        // Defaults to true when the extra is absent.
        val useGoogleSmartLock: Boolean = intent.getBooleanExtra("extra_use_google_smart_lock", true)
        // Smart Lock defaults are switched on only when the intent allows it (the default is true
        // when the extra is absent), the build is not debuggable, and Play Services reports
        // SUCCESS. Otherwise they are switched off.
        val smartLockAvailableAndActive = useGoogleSmartLock && !BuildFlavourConfig.debuggable && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this,
                GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == ConnectionResult.SUCCESS
        // These are class-level defaults on Settings, written before the builder runs. Each read
        // of accessSettings rewrites them, and they stay set for any later builder use.
        AccessPresenter.Settings.smartLockSavingDefault = smartLockAvailableAndActive
        AccessPresenter.Settings.smartLockAutoLoginDefault = smartLockAvailableAndActive
        AccessPresenter.Settings.autoPreloadDefault = true
        return AccessPresenter.Settings.builder.build()
    }

    override fun showErrorMessage(errorMessageId: Int) {
        // Shows a plain message dialog for a string resource id.
        dialogFactory.createMessageDialogFromResource(errorMessageId).show()
    }

    override fun showFieldError(errorMessageId: Int) {
        // Prompt with no icon whose positive button is labelled login. OK asks the presenter to
        // log in, then dismisses the dialog; cancel only dismisses.
        val promptDialog = dialogFactory.createPromptDialogWithIcon(null, errorMessageId, CoachingR.string.action_login)
        promptDialog.listener = object : OkCancelDialog.Listener {
            override fun onOk(dialog: Dialog?) {
                presenter.onLoginClicked()
                dialog?.dismiss()
            }

            override fun onCancel(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        promptDialog.show()
    }
}
