/*
 * Reads the registration info from the intent, prefills the club name, e-mail and password, and
 * hands login to CmaCustomLoginPresenter. The presenter reads email, password, settings and
 * registrationInfo back through this activity's View properties. Its showLoading and hideLoading
 * set isLoggingIn, which finish checks. Leaving while no login runs returns RESULT_CANCELED with a
 * copy of the info holding the current e-mail and password. Every error callback hides loading
 * first, so the login button works again.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess.login.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText
import velrato.android.virtuagym.BuildFlavourConfig
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.screen.cma.customaccess.login.presenter.CmaCustomLoginPresenter
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo
import velrato.virtuagym.client.android.R
import velrato.android.coaching.R as CoachingR
import javax.inject.Inject

/**
 * Login to link a club membership to an existing account: opened by the club registration when the e-mail is
 * already registered ("extra_registration_info": the club's identifiers, the club name and what was typed).
 * Logging in connects the membership and signs in (CmaCustomAccessPresenter). Going back returns the
 * registration info, with the e-mail typed here, to the registration screen.
 */
class CmaCustomLoginActivity : BaseActivity(), CmaCustomLoginPresenter.View {

    @Inject lateinit var presenter: CmaCustomLoginPresenter
    @Inject lateinit var dialogFactory: DialogFactory

    /**
     * Looked up on every access, so it only works after setContentView; the !! throws if the
     * layout lacks the field.
     */
    private val emailField: RoundedCornersInputEditText
        get() = findViewById(R.id.email_edit_text)!!

    private val passwordField: RoundedCornersInputEditText
        get() = findViewById(R.id.password_edit_text)!!

    /**
     * Read from the intent on every access; the cast throws if the extra is missing or of another
     * type.
     */
    override val registrationInfo: CmaCustomRegistrationInfo
        get() = intent.getSerializableExtra("extra_registration_info") as CmaCustomRegistrationInfo

    /**
     * Trimmed so spaces around the address do not count; the password is passed on exactly as
     * typed.
     */
    override val email: String
        get() = emailField.getEditText().text.toString().trim()

    override val password: String
        get() = passwordField.getEditText().text.toString()

    /** As the registration screen: Smart Lock saving and auto login only in release builds with Play services. */
    override val settings: AccessPresenter.Settings
        get() {
            // The extra defaults to true, so Smart Lock is only ruled out when the caller passes
            // false.
            val useGoogleSmartLock = intent.getBooleanExtra("extra_use_google_smart_lock", true)
            val smartLockAvailable = useGoogleSmartLock && !BuildFlavourConfig.debuggable &&
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                    this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
                ) == ConnectionResult.SUCCESS
            // These are set on AccessPresenter.Settings itself, not on the returned object, so
            // they stay changed after this getter returns.
            AccessPresenter.Settings.smartLockSavingDefault = smartLockAvailable
            AccessPresenter.Settings.smartLockAutoLoginDefault = smartLockAvailable
            AccessPresenter.Settings.autoPreloadDefault = true
            return AccessPresenter.Settings.builder.build()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cma_connect_account_login)
        Injector.getFitnessActivityComponent(this).inject(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        val info = registrationInfo
        // The e-mail is already in use: logging in with it links the membership of the club.
        findViewById<TextView>(R.id.description)!!.text = getString(R.string.api_response_email_in_use)
        findViewById<TextView>(R.id.club_name)!!.text = info.clubName
        emailField.getEditText().setText(info.email)
        // Both fields start from what was typed on the registration screen, and finish copies them
        // back there.
        passwordField.getEditText().setText(info.password)
        // The keyboard's done action on the password field starts the same login as the button.
        passwordField.setOnActionDoneListener {
            presenter.login()
            true
        }
        findViewById<View>(R.id.login_button)!!.setOnClickListener { presenter.login() }

        // Both links are made last, after the fields are filled, so a login started from them
        // finds the presenters wired up.
        presenter.view = this
        presenter.customAccessPresenter.attachView(presenter)
    }

    /**
     * After super.finish the transition makes the screen slide out to the right, both after a
     * login and on back.
     */
    override fun finish() {
        // Back (not a login) hands what was typed back to the registration screen.
        if (!isLoggingIn) {
            val info = registrationInfo
            setResult(RESULT_CANCELED, Intent().putExtra("extra_registration_info", info.copy(email = email, password = password)))
        }
        super.finish()
        overridePendingTransition(CoachingR.anim.push_in_from_background_right, CoachingR.anim.push_out_to_right)
    }

    /**
     * Set by showLoading and cleared by hideLoading, which every error callback calls first.
     */
    private var isLoggingIn = false

    override fun showNoNetworkError() {
        dialogFactory.createMessageDialogWithTitle(
            getString(CoachingR.string.signuplogin_error_network),
            getString(CoachingR.string.signuplogin_error_network_message)
        ).show()
    }

    override fun showLoading() {
        // Earlier field errors are cleared so only the errors of this attempt are shown.
        isLoggingIn = true
        emailField.clearError()
        passwordField.clearError()
        findViewById<View>(R.id.loading)!!.visibility = View.VISIBLE
        findViewById<View>(R.id.login_button)!!.isEnabled = false
    }

    override fun hideLoading() {
        isLoggingIn = false
        findViewById<View>(R.id.loading)!!.visibility = View.GONE
        findViewById<View>(R.id.login_button)!!.isEnabled = true
    }

    override fun showErrorMessage(resId: Int) {
        hideLoading()
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show()
    }

    override fun showEmailError() {
        hideLoading()
        emailField.setErrorResource(CoachingR.string.email_invalid)
    }

    override fun showPasswordError() {
        hideLoading()
        passwordField.setErrorMessage(getString(R.string.password_requirements, 6, 30))
    }
}
