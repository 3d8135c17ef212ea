/*
 * Hosts a two-page stepper form for creating a coach's client, with pages supplied by
 * AddClientStepperAdapter and completion handled by AddClientStepperListener. onCreate injects
 * dependencies, installs the adapter and listener, makes itself the presenter's view, then after
 * layout prefills the form from contact details passed in the intent. The presenter and listener
 * reach the form contents back through the view properties, which look up the step fragments and
 * the form widgets inside them. Pending presenter work is cleared on pause, and the view is
 * refreshed on resume.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import com.belvevia.certificatetransparency.addStatusBarPadding

import velrato.android.coaching.R as coachingR
import velrato.android.common.data.contact.ContactRetriever
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.AddClientPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAddressPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientBankInfoPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.AddClientAdvancedInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.ClientBasicInfoView
import velrato.virtuagym.client.android.R

import kotlinx.android.synthetic.main.activity_add_client.*

import javax.inject.Inject

@SuppressLint("CheckResult")
class AddClientActivity : BaseActivity(), AddClientPresenter.View {
    @Inject
    internal lateinit var presenter: AddClientPresenter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    override val contactDetails: ContactRetriever.ContactDetails?
        get() {
            // Returns null when the intent carries no contact-details extra; otherwise the cast
            // throws if a different serializable type was stored under that key.
            val intent = intent.getSerializableExtra(EXTRA_CONTACT_DETAILS) ?: return null
            return intent as ContactRetriever.ContactDetails
        }

    /**
     * Position 0 is STEP_BASIC, where the adapter creates a ClientBasicInfoFragment, so this cast
     * depends on that fragment implementing ClientBasicInfoView.
     */
    override val basicInfoView: ClientBasicInfoView
        get() = stepperLayout.getAdapter().findStep(0) as ClientBasicInfoView

    override val addressView: ClientAddressPresenter.View
        get() {
            val fragment = stepperLayout.getAdapter().findStep(
                AddClientStepperAdapter.STEP_ADDRESS
            ) as AddClientAdvancedInfoFragment
            // requireView throws if the advanced-info fragment has no view yet, so this getter
            // only works once the second page's view exists.
            return fragment.requireView().findViewById(R.id.address_form) as CoachClientAddressForm
        }

    /**
     * The bank form lives in the same STEP_ADDRESS fragment as the address form; only the widget
     * id differs.
     */
    override val bankInfoView: ClientBankInfoPresenter.View
        get() {
            val fragment = stepperLayout.getAdapter().findStep(
                AddClientStepperAdapter.STEP_ADDRESS
            ) as AddClientAdvancedInfoFragment
            return fragment.requireView().findViewById(R.id.bank_form) as CoachClientBankForm
        }

    override val currentStepPosition: Int get() = stepperLayout.getCurrentStepPosition()

    companion object {
        const val EXTRA_CONTACT_DETAILS = "extra_contact_details"
    }

    override fun hideKeyboard() {
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun closeScreen() {
        // Finishes this screen and then opens home, so completing does not return to whichever
        // screen started it.
        navigator.finishActivity()
        navigator.openHome()
    }

    override fun disableCompleteButton() {
        // The listener disables the button while a save is in flight and re-enables it when the
        // request ends; the colour is swapped alongside the enabled flag.
        stepperLayout.setCompleteButtonEnabled(false)
        stepperLayout.setCompleteButtonColor(ContextCompat.getColor(
            this,
            coachingR.color.button_background_disabled
        )
        )
    }

    override fun enableCompleteButton() {
        stepperLayout.setCompleteButtonEnabled(true)
        stepperLayout.setCompleteButtonColor(ContextCompat.getColor(
            this,
            coachingR.color.accent
        )
        )
    }

    override fun setCurrentStep(index: Int) {
        stepperLayout.setCurrentStepPosition(index)
    }

    /**
     * showLoadingOverlay sets this and hideLoadingOverlay clears it, so a hide with no dialog
     * showing does nothing.
     */
    private var loadingDialog: android.app.Dialog? = null

    override fun showLoadingOverlay() {
        loadingDialog = dialogFactory.createLoadingDialog(getString(R.string.loading)).apply { show() }
    }

    override fun hideLoadingOverlay() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun showUnknownErrorDialog() {
        dialogFactory.createMessageDialog(getString(R.string.error_something_wrong_try_again)).show()
    }

    override fun showNetworkError() {
        dialogFactory.createMessageDialog(resources.getString(R.string.error_action_requires_network)).show()
    }

    override fun onBackPressed() {
        presenter.run {
            // Back moves one page back through the stepper, for example from position 1 to 0; on
            // the first page it closes the screen instead.
            val currentStepPosition = view.currentStepPosition

            if (currentStepPosition > 0) {
                view.setCurrentStep(currentStepPosition - 1)
            } else {
                view.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_client)

        // Injection must run before any injected lateinit field is read, otherwise that field
        // throws on first access.
        Injector.obtain(this).inject(this)

        keyboardHelper.attach(this)

        // Set toolbar
        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        toolbar.setTitle(getString(R.string.coach_create_client))
        toolbar.addStatusBarPadding()

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(coachingR.color.bg_screen_primary, screen_container)

        stepperLayout.adapter = AddClientStepperAdapter(supportFragmentManager, this)
        stepperLayout.setListener(AddClientStepperListener(this))
        // The view getters, onBackPressed and the stepper listener all go through presenter.view,
        // so it must be assigned before any of them run.
        presenter.view = this

        enableCompleteButton()

        // Deferred until after layout so the step fragments can be looked up; addressView calls
        // requireView on the second page, which throws if that page's view has not been created
        // yet.
        stepperLayout.post {
            presenter.run {
                view.contactDetails?.let { details ->
                    view.basicInfoView.run {
                        firstName = details.firstName
                        lastName = details.lastName
                        // Optional contact fields are copied only when present, so missing ones
                        // keep the form's current values; first and last name are always assigned.
                        details.birthday?.run {
                            setBirthDate(this)
                        }
                        details.email?.run {
                            email = this
                        }
                        details.phoneMobile?.run {
                            phone = this
                        }
                    }

                    view.addressView.run {
                        details.streetName?.run {
                            setStreetName(this)
                        }

                        details.zipCode?.run {
                            setZipcode(this)
                        }

                        details.city?.run {
                            setCity(this)
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the presenter's subscriptions, which include the save request added by the
        // stepper listener, so pending work stops calling back into a screen that is no longer in
        // the foreground.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, including the first one after onCreate.
        presenter.refreshView()
    }
}
