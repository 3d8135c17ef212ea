/*
 * Copies the selected client's stored bank details into the bank form and writes the edited form
 * back. The loaded client is held for the save, which changes and stores that same object.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.virtuagym.presentation.screen.coach.client.edit.model.EditCoachClientInteractor
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/** Shows the selected client's bank details in the bank form and saves the edited ones. */
class EditClientBankPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        val bankForm: CoachClientBankForm
    }

    @Inject lateinit var interactor: EditCoachClientInteractor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    lateinit var view: View
    val subscriptions = CompositeSubscription()
    /**
     * Null until the load succeeds; onSaveButtonPressed returns early while it is.
     */
    private var coachClient: CoachClient? = null

    fun loadSelectedClientBankDetails() {
        subscriptions.add(interactor.loadCoachClient().subscribe({ client ->
            coachClient = client
            with(view.bankForm) {
                // Null account fields show as empty text, so a detail never entered is stored as
                // an empty string after the next save.
                setAccountNumber(client.accountNumber ?: "")
                setAccountHolder(client.accountHolder ?: "")
                setHolderPlace(client.accountPlace ?: "")
                setBicCode(client.bicCode ?: "")
            }
        }, OnErrorLogException()))
    }

    /** Copies the form into the selected client, saves it and closes the screen. */
    fun onSaveButtonPressed() {
        val client = coachClient ?: return
        with(view.bankForm) {
            // Every field is trimmed before it is stored, e.g. " 1234 " becomes "1234"; the values
            // are not checked any further here.
            client.accountNumber = getAccountNumber().trim()
            client.accountHolder = getAccountHolder().trim()
            client.accountPlace = getHolderPlace().trim()
            client.bicCode = getBicCode().trim()
        }
        // The screen closes only once the save succeeds. A failure goes to OnErrorLogException and
        // the form stays open for another try.
        subscriptions.add(interactor.saveCoachClient(client).subscribe({ navigator.closeScreen() }, OnErrorLogException()))
    }
}
