/*
 * Runs a custom club-member registration screen. It checks the fields read from View, then passes
 * the email, password and identifiers to the shared CmaCustomAccessPresenter to connect the user.
 * Errors from that call come back through showErrors, because this class is that presenter's View.
 * The primary and secondary identifier types are read from string resources, and a null type means
 * that identifier is not used. Birthday identifiers are entered with a date picker, and
 * selectedDate remembers the last date chosen so the next picker opens on it.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.presenter

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.analytics.AnalyticsScreen
import android.content.Intent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.api.ApiError
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.member.ClubMemberIdentifier
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.screen.cma.customaccess.CmaCustomAccessPresenter
import velrato.android.virtuagym.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo
import velrato.virtuagym.client.android.R
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class CmaCustomRegistrationPresenter @Inject constructor() : ScreenPresenter(), CmaCustomAccessPresenter.View {

    /**
     * Fields are read through these getters each time they are needed and are never copied into
     * the presenter. So validation, getIdentifiers and the login intent all use whatever the user
     * has typed at that moment.
     */
    interface View {
        val primaryIdentifier: String
        val secondaryIdentifier: String
        val email: String
        val password: String
        val passwordConfirmation: String
        val accessSettings: AccessPresenter.Settings

        fun showProgress()
        fun showIdentifiers(identifiers: List<ClubMemberIdentifier>)
        fun showIdentifierTypes(primary: ClubMemberIdentifier.Type?, secondary: ClubMemberIdentifier.Type?)
        fun showNoNetworkError()
        fun showErrorMessage(translationId: Int)
        fun showFieldError(translationId: Int)
        fun showErrorText(text: String)
        fun showWarningMessage(text: String)
        fun showPrimaryIdentifierRequired()
        fun showSecondaryIdentifierRequired()
        fun showInvalidEmail()
        fun showPasswordMismatch()
        fun showInvalidPassword()
        fun hideProgress()
        fun showDatePicker(calendar: Calendar)
    }

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var customAccessPresenter: CmaCustomAccessPresenter
    @Inject lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var dateFormatter: DateFormatter
    /**
     * Must be assigned before start, settings or any handler runs, because each of them reads it
     * and a lateinit read before assignment throws.
     */
    lateinit var view: View
    /**
     * Stays null until onNewBirthday first runs. openDatePicker falls back to a fixed date while
     * it is null.
     */
    var selectedDate: Date? = null

    /**
     * CmaCustomAccessPresenter reads these settings through its View interface, so they come
     * straight from the screen's current settings.
     */
    override val settings: AccessPresenter.Settings
        get() = view.accessSettings

    /** The screen is shown (again). */
    override fun start() {
        super.start()
        // The login that follows the connect navigates when its sync has finished.
        customAccessPresenter.accessPresenter.start()
        firebaseAnalyticsInteractor.trackScreen(AnalyticsScreen.CMA_SIGNUP_CONNECT)
    }

    /** The screen is paused: a connect request still running is dropped. */
    fun unsubscribe() {
        // Clearing the subscriptions drops any connectUser result still pending, so showErrors
        // cannot reach a paused screen.
        customAccessPresenter.subscriptions.clear()
        customAccessPresenter.accessPresenter.unsubscribe()
    }

    fun onSignUpClicked() = submitRegistration()

    fun onBirthdayFieldClicked() = openDatePicker()

    /** The birthday picked for a birthday identifier: kept for the next picker and shown in the field. */
    fun onNewBirthday(date: Date) {
        selectedDate = date
        // The Date is passed on as its millisecond value, so the formatter shows the same instant
        // the picker returned.
        val text = dateFormatter.formatLocalized(DateFormatter.DateFormat._1_JAN_1970, Timestamp.fromMillis(date.time))
        // showErrorText fills the primary identifier field, showWarningMessage the secondary one.
        if (getPrimaryIdentifierType() == ClubMemberIdentifier.Type.BIRTHDAY) {
            view.showErrorText(text)
        } else {
            view.showWarningMessage(text)
        }
    }

    /**
     * Back from the login offered for a registered e-mail. The registration fields keep what the user typed
     * here; the login screen's info is not needed again.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onNewRegistrationInfo(registrationInfo: CmaCustomRegistrationInfo) {
    }

    /** The user chose to log in instead: back to the access screen. */
    fun onLoginClicked() = navigator.finishActivity()

    fun onTermsOfUseClicked() = navigator.openTermsAndConditions()

    fun onPrivacyPolicyClicked() = navigator.openPrivacyStatement()

    fun onCookiePolicyClicked() = navigator.openClubPrivacyStatement()

    /**
     * A date picked earlier reopens on that date, and otherwise the picker opens on a fixed
     * default.
     */
    fun openDatePicker() {
        val calendar = Calendar.getInstance()
        if (selectedDate != null) {
            calendar.time = selectedDate!!
        } else {
            // No date chosen yet: start at 1 January 1980
            calendar.set(1980, Calendar.JANUARY, 1)
        }

        view.showDatePicker(calendar)
    }

    /**
     * The checks run in a fixed order and the first failure returns, so at most one local error is
     * shown per tap. The network check comes before showProgress, so an offline tap shows no
     * progress.
     */
    fun submitRegistration() {
        if (!networkDetector.isConnected) {
            view.showNoNetworkError()
            return
        }

        view.showProgress()

        val primaryIdentifierType = getPrimaryIdentifierType()
        // A null type, or a type without an input field, skips this check completely.
        if (primaryIdentifierType?.hasIdentifierInputField == true && view.primaryIdentifier.isEmpty()) {
            view.showPrimaryIdentifierRequired()
            return
        }
        
        val secondaryIdentifierType = getSecondaryIdentifierType()
        if (secondaryIdentifierType?.hasIdentifierInputField == true && view.secondaryIdentifier.isEmpty()) {
            view.showSecondaryIdentifierRequired()
            return
        }
        
        val email = view.email
        // The whole string must match Android's EMAIL_ADDRESS pattern, so text around a valid
        // address still fails.
        if (email.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showInvalidEmail()
            return
        }
                
        // Lengths from 6 to 30 inclusive pass. For example, 5 or 31 characters are rejected, while
        // 6 and 30 are accepted.
        if (view.password.length < 6 || view.password.length > 30) {
            view.showInvalidPassword()
            return
        }

        // This runs after the length check, so a 4-character password that also differs from its
        // confirmation only gets showInvalidPassword.
        if (view.password != view.passwordConfirmation) {
            view.showPasswordMismatch()
            return
        }

        // Passing every check hands off the email, the password and the identifiers built from the
        // current fields.
        customAccessPresenter.connectUser(view.email, view.password, getIdentifiers())
    }

    /**
     * Every error in the list is handled in turn, so one response can mark several fields or start
     * the login screen.
     */
    override fun showErrors(apiErrors: List<ApiError>) {
        for (error in apiErrors) {
            when (error) {
                ApiError.EMAIL_REQUIRED, ApiError.EMAIL_TOO_SHORT, ApiError.EMAIL_TOO_LONG, ApiError.EMAIL_INVALID -> {
                    view.showInvalidEmail()
                }
                ApiError.PASSWORD_REQUIRED, ApiError.PASSWORD_TOO_SHORT, ApiError.PASSWORD_TOO_LONG, ApiError.PASSWORD_INVALID_CHARS -> {
                    view.showInvalidPassword()
                }
                // Both identifier errors are shown on the primary field, even if the secondary
                // identifier caused them.
                ApiError.MEMBERS_IDENTIFIER_REQUIRED, ApiError.MEMBER_IDENTIFIER_INVALID -> {
                    view.showPrimaryIdentifierRequired()
                }
                ApiError.MEMBER_HAS_USER, ApiError.EMAIL_IN_USE -> {
                    view.showFieldError(error.messageId)
                }
                ApiError.EMAIL_IN_USE_CONNECT -> {
                    // The registration info carries the identifiers, the conflicting email held by
                    // the access presenter, and the typed credentials to the login screen.
                    val registrationInfo = CmaCustomRegistrationInfo(
                        getIdentifiers(),
                        customAccessPresenter.conflictingEmail,
                        view.email,
                        view.password
                    )

                    val intent = Intent(navigator.activity, CmaCustomLoginActivity::class.java)
                    intent.putExtra("extra_registration_info", registrationInfo)

                    // The login screen is opened for a result with request code 28, and
                    // onNewRegistrationInfo is the handler for when it returns.
                    navigator.startActivityForResult(intent, 28, ActivityTransition.PUSH_IN_FROM_RIGHT)
                }
                else -> {
                    view.showErrorMessage(error.messageId)
                }
            }
        }
    }

    /**
     * Builds a list of zero to two entries, primary first, and skips any type that resolves to
     * null. An EMAIL type takes its value from the email field, not from the identifier field. For
     * example, a primary EMAIL type and a null secondary type give one entry holding view.email.
     */
    fun getIdentifiers(): List<ClubMemberIdentifier> {
        val identifiers = ArrayList<ClubMemberIdentifier>()

        getPrimaryIdentifierType()?.let {
            val identifierValue = if (it == ClubMemberIdentifier.Type.EMAIL) {
                view.email
            } else {
                view.primaryIdentifier
            }
            identifiers.add(ClubMemberIdentifier(it, identifierValue))
        }

        getSecondaryIdentifierType()?.let {
            val identifierValue = if (it == ClubMemberIdentifier.Type.EMAIL) {
                view.email
            } else {
                view.secondaryIdentifier
            }
            identifiers.add(ClubMemberIdentifier(it, identifierValue))
        }

        return identifiers
    }

    fun getPrimaryIdentifierType(): ClubMemberIdentifier.Type? {
        // The identifier type is set by a resource string, not by code, and a name that
        // findByTechnicalName cannot resolve leaves the primary identifier unused.
        val typeName = customAccessPresenter.resourceRetriever.getString(R.string.custom_id_registration_primary_identifier)
        return ClubMemberIdentifier.Type.findByTechnicalName(typeName)
    }

    fun getSecondaryIdentifierType(): ClubMemberIdentifier.Type? {
        // Resolved the same way as the primary type, but from its own resource string, so the two
        // types can differ.
        val typeName = customAccessPresenter.resourceRetriever.getString(R.string.custom_id_registration_secondary_identifier)
        return ClubMemberIdentifier.Type.findByTechnicalName(typeName)
    }

    companion object
}
