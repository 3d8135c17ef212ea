/*
 * Starts activation of the selected client and syncs that client again once an activation ends.
 * Both click handlers go through withSelectedClient, which checks the network, loads the selected
 * client and passes it on only when it has a member id. Every subscription joins the shared
 * composite, so onPause cancels lookups and requests still in flight. The invite page is started
 * for result with REQUEST_ACTIVATE. The host must forward its activity result to the companion
 * onActivityResult, which pushes onto ActivateClientBus.activationSubject; resume turns each push
 * into a selected-client sync.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import com.belvevia.certificatetransparency.applySchedulers
import rx.Single
import rx.subscriptions.CompositeSubscription
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.clubmember.request.ClubMemberInviteCodeApiRequestGet
import velrato.android.common.domain.api.clubmember.request.ClubMemberSendInviteEmailApiRequestPost
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.activate.ActivateCoachClientWebViewActivity
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.ActivateClientBus
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.CoachClientActivationInteractor
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.MemberActivationCodeMapper
import javax.inject.Inject

/**
 * Activation of the selected client: by the coach on the client's behalf (the invite web page
 * opened with the member's invite code) or by an invitation email to the client.
 */
class ActivateCoachClientPresenter @Inject constructor() {

    /**
     * None of these carries an injection annotation, so whoever builds the presenter must set the
     * ones the methods read (networkDetector, coachClientRepository,
     * coachClientActivationInteractor, navigator, syncWorkerManager) before calling them. Reading
     * an unset lateinit throws.
     */
    lateinit var lifecycleProvider: Lifecycle
    lateinit var userDetails: UserDetails
    lateinit var coachClientRepository: CoachClientRepository
    lateinit var coachClientActivationInteractor: CoachClientActivationInteractor
    lateinit var navigator: Navigator
    lateinit var syncBus: SyncBus
    lateinit var networkDetector: NetworkDetector
    lateinit var activateClientBus: ActivateClientBus
    lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * Must be attached before either click handler runs, since every result and error path reports
     * to it.
     */
    lateinit var view: View
    val subscriptions = CompositeSubscription()

    fun attach(view: View) {
        this.view = view
    }

    /** A finished activation (activation screen closed with OK) syncs the selected client again. */
    fun resume() {
        // The subscription lives in the composite, so onPause ends it and the next resume adds a
        // fresh one instead of a second listener.
        subscriptions.add(ActivateClientBus.activationSubject.subscribe {
            syncWorkerManager.appendSync(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
        })
    }

    fun onPause() {
        subscriptions.clear()
    }

    /** Fetches the client's invite code and opens the invite page with it. */
    fun activateCoachClientClicked() {
        // The invite code is fetched for the client's club and member id and mapped to a string.
        // The loading dialog shows on subscribe and hides after success or error. On success the
        // web page is started for result with the code; a failed request shows a connection error
        // instead.
        withSelectedClient { client, memberId ->
            coachClientActivationInteractor.clubMemberRequester.executeApiRequest(ClubMemberInviteCodeApiRequestGet(client.clubId, memberId))
                .map(MemberActivationCodeMapper)
                .applySchedulers<String, String>()
                .doOnSubscribe { view.showPreparingActivation() }
                .doAfterTerminate { view.hideLoadingDialog() }
                .subscribe({ code ->
                    navigator.startActivityForResult(Intent(navigator.activity, ActivateCoachClientWebViewActivity::class.java)
                        .putExtra("extra_activation_key", code), REQUEST_ACTIVATE, null)
                }, { view.showConnectionError(it) })
        }
    }

    /** Sends the invitation email to the client and stores when it was sent. */
    fun sendInvitation() {
        withSelectedClient { client, memberId ->
            if (!client.hasEmail()) {
                view.showNoEmailError()
                // Returning null adds no subscription, so nothing is sent for a client without
                // email.
                return@withSelectedClient null
            }
            coachClientActivationInteractor.clubMemberRequester.executeApiRequest(ClubMemberSendInviteEmailApiRequestPost(client.clubId, memberId))
                .flatMap {
                    // The send time is stored locally only after the server accepted the invite; a
                    // failed request leaves lastInviteSent unchanged.
                    client.lastInviteSent = Timestamp.FACTORY.now()
                    coachClientActivationInteractor.coachClientDataMapper.updateCoachClient(client)
                }
                .applySchedulers<Int, Int>()
                .subscribe({ view.showInvitationSent(client.email!!) }, { view.showConnectionError(it) })
        }
    }

    /**
     * When offline, this reports an error without touching the repository. When online, it adds
     * the selected-client lookup to the composite, then the subscription the action returns, so
     * onPause cancels both.
     */
    private fun withSelectedClient(action: (CoachClient, Long) -> rx.Subscription?) {
        if (!networkDetector.isConnected()) {
            view.showConnectionError(IllegalStateException("No network connection"))
            return
        }
        subscriptions.add(coachClientRepository.findSelected().applySchedulers<CoachClient?, CoachClient?>().subscribe({ client ->
            val memberId = client?.memberId
            // A missing selected client, or one without a member id, ends here with no message.
            if (client != null && memberId != null) action(client, memberId)?.let { subscriptions.add(it) }
        }, { view.showConnectionError(it) }))
    }

    interface View {
        fun showPreparingActivation()
        fun hideLoadingDialog()
        fun showActivationByCoachWarning()
        fun showInvitationSent(email: String)
        fun showConnectionError(connectionError: Throwable)
        fun showNoEmailError()
    }

    companion object {
        const val REQUEST_ACTIVATE = 4711

        /** Tells the activation bus about a finished activation screen. */
        @JvmStatic
        fun onActivityResult(requestCode: Int, resultCode: Int) {
            // Any other request code, or a cancelled screen, emits nothing, so no sync starts.
            if (requestCode == REQUEST_ACTIVATE && resultCode == Activity.RESULT_OK) ActivateClientBus.activationSubject.onNext(null)
        }
    }
}
