/*
 * Fills the basic-info view with the selected client's stored fields and writes the edited ones
 * back once the view's own check passes. onResume loads the client and keeps it for the save.
 * unSubscribe clears pending loads and saves, and trackAnalytics reports the screen separately.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter

import rx.subscriptions.CompositeSubscription
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.edit.model.EditCoachClientInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.ClientBasicInfoView
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/** Shows the selected client's name, contact, birth date, gender and language, and saves the edited ones. */
class EditClientBasicInfoPresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var interactor: EditCoachClientInteractor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    private lateinit var view: ClientBasicInfoView
    private val subscriptions = CompositeSubscription()
    private var coachClient: CoachClient? = null

    /**
     * Must run before onResume or a save, because both read the lateinit view.
     */
    fun setView(view: ClientBasicInfoView) {
        this.view = view
    }

    fun onResume() {
        subscriptions.add(interactor.loadCoachClient().subscribe({ client ->
            coachClient = client
            with(view) {
                firstName = client.firstname
                lastName = client.lastname
                email = client.email ?: ""
                phone = client.phoneMobile ?: ""
                // Optional fields are pushed only when present, so an unset birth date or gender
                // leaves the view's own value in place.
                client.getBirthdate()?.let { setBirthDate(it) }
                client.gender?.let { gender = it }
                // The stored language code is shown as its name in the device language, e.g. "de"
                // on an English device shows "German".
                client.language?.let { setNationality(Locale(it).displayLanguage) }
            }
        }, OnErrorLogException()))
    }

    /** Copies the form into the selected client, saves it and closes the screen. */
    fun onSaveButtonPressed() {
        val client = coachClient ?: return
        // A non-null result from verifyStep means the input was rejected, and nothing is copied or
        // saved.
        if (view.verifyStep() != null) return
        with(view) {
            client.firstname = firstName.trim()
            client.lastname = lastName.trim()
            client.email = email.trim()
            client.phoneMobile = phone.trim()
            // Stored as day-month-year, e.g. 5 March 1990 becomes "05-03-1990"; with no date
            // picked, the old birthday is kept.
            birthDate?.let { client.birthday = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(it) }
            client.gender = gender
            // Only the language part of the view's locale is kept, e.g. de_DE is stored as "de".
            client.language = locale.language
        }
        subscriptions.add(interactor.saveCoachClient(client).subscribe({ navigator.closeScreen() }, OnErrorLogException()))
    }

    fun unSubscribe() {
        subscriptions.clear()
    }

    fun trackAnalytics() {
        analyticsInteractor.trackScreen(AnalyticsScreen.EDIT_CLIENT_BASIC_INFO)
    }
}
