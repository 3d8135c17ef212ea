/*
 * validateIban strips spaces from the view's account number and sends it to the IBAN validation
 * service, handling the answer on the main thread. An invalid result shows the field error.
 * Anything else clears the error and may copy the returned BIC. view must be set before
 * validateIban, and onPause cancels requests still running.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo

import velrato.android.common.domain.ibanvalidation.IbanValidationRequester
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Checks the account number of the bank form as an IBAN; a valid one fills in the BIC when the
 * form has none yet.
 */
class ClientBankInfoPresenter @Inject constructor() {

    @Inject lateinit var ibanValidationRequester: IbanValidationRequester

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    interface View {
        fun showAccountNumberError()
        fun clearAccountNumberError()
        fun getAccountNumber(): String
        fun getAccountHolder(): String
        fun getHolderPlace(): String
        fun getBicCode(): String
        fun setBicCode(bicCode: String)
    }

    fun onPause() {
        subscriptions.clear()
    }

    fun validateIban() {
        // Only spaces are removed, so "NL00 AB" becomes "NL00AB", while other separators stay.
        val iban = view.getAccountNumber().replace(" ", "")
        // An empty field is not an error, so an old error is cleared and no request is sent.
        if (iban.isEmpty()) {
            view.clearAccountNumberError()
            return
        }
        subscriptions.add(ibanValidationRequester.client.request(IbanValidationRequester.IbanValidationRequest(iban))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.successful && !response.valid) {
                    // Reached only for a successful response that says invalid; an unsuccessful
                    // response takes the else branch and clears the error.
                    view.showAccountNumberError()
                } else {
                    view.clearAccountNumberError()
                    // The returned BIC never overwrites one the user already entered.
                    if (response.bic.isNotEmpty() && view.getBicCode().isEmpty()) view.setBicCode(response.bic)
                }
            }, { }))
    }
}
