/*
 * Copies the selected client's stored address into the address form and writes the edited form
 * back. The client that loadSelectedClientAddress keeps is the same object onSaveButtonPressed
 * changes and saves, so a save pressed before the load has finished does nothing.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter

import rx.subscriptions.CompositeSubscription
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm
import velrato.android.virtuagym.presentation.screen.coach.client.edit.model.EditCoachClientInteractor
import javax.inject.Inject

/** Shows the selected client's address in the address form and saves the edited one. */
class EditClientAddressPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        val addressForm: CoachClientAddressForm
    }

    @Inject lateinit var interactor: EditCoachClientInteractor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    lateinit var view: View
    val subscriptions = CompositeSubscription()
    private var coachClient: CoachClient? = null

    fun loadSelectedClientAddress() {
        subscriptions.add(interactor.loadCoachClient().subscribe({ client ->
            coachClient = client
            with(view.addressForm) {
                // Null fields show as empty text and come back as empty strings on the next save,
                // so a null street is stored as "" once saved.
                setStreetName(client.street ?: "")
                setStreetExtra(client.streetExtra ?: "")
                setZipcode(client.zipCode ?: "")
                setCity(client.city ?: "")
                // With no country code, the form keeps whatever country it already shows.
                client.countryCode?.let { setCountry(it) }
            }
        }, OnErrorLogException()))
    }

    /** Copies the form into the selected client, saves it and closes the screen. */
    fun onSaveButtonPressed() {
        val client = coachClient ?: return
        with(view.addressForm) {
            client.street = getStreetName().trim()
            client.streetExtra = getStreetExtra().trim()
            client.zipCode = getZipcode().trim()
            client.city = getCity().trim()
            // The country code is copied exactly as the form returns it; only the text fields are
            // trimmed, e.g. " Main St " is saved as "Main St".
            client.countryCode = getSelectedCountryCode()
        }
        // The screen closes only after the save succeeds. A failure goes to OnErrorLogException
        // and leaves the screen open.
        subscriptions.add(interactor.saveCoachClient(client).subscribe({ navigator.closeScreen() }, OnErrorLogException()))
    }
}
