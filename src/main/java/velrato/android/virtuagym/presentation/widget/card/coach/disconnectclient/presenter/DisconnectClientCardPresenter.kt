/*
 * Presenter for a card that lets a coach disconnect the selected client. attach loads the client's
 * picture from the repository and the coach's avatar from user details. A button press is gated on
 * restriction and connectivity, and the confirmed click runs the disconnect interactor. Coroutine
 * work runs in a main-dispatcher scope and reports through the nested View, which must be assigned
 * before any call.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.disconnectclient.presenter

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.coach.client.account.model.CoachClientDisconnectInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

class DisconnectClientCardPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var coachClientDisconnectInteractor: CoachClientDisconnectInteractor

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    lateinit var view: DisconnectClientCardPresenter.View

    fun disconnectClientFromMe() {
        // Each call creates a fresh main-dispatcher scope, and the interactor call is awaited
        // inside launch, so progress stays shown until it returns or throws.
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        coroutineScope.launch {
            try {
                view.showProgress()
                coachClientDisconnectInteractor.disconnect()
                view.hideProgress()
                view.onClientDisconnected()
            } catch (throwable: Throwable) {
                view.hideProgress()
                view.showError()
            }
        }
    }

    fun setClientProfilePicture() {
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        coroutineScope.launch {
            val client = coachClientRepository.findSelectedAsync()
            // No selected client means no update, while a client without a picture still gets the
            // call with an empty key.
            if (client != null) {
                val profilePicKey = client.picture ?: ""
                view.setClientProfilePicture(profilePicKey)
            }
        }
    }

    fun attach() {
        setClientProfilePicture()
        view.setCoachProfilePicture(userDetails.avatarURL)
    }

    /**
     * A restricted coach cannot disconnect; without a network the view tells the action needs one.
     */
    fun onDisconnectButtonPressed() {
        if (view.isDisconnectRestricted()) return
        if (networkDetector.isConnected) view.showDisconnectConfirmation() else view.dismiss()
    }

    fun onDisconnectClicked() = disconnectClientFromMe()

    interface View {
        fun isDisconnectRestricted(): Boolean
        fun loadProfilePictures()
        fun showProgress()
        fun hideProgress()
        fun showDisconnectConfirmation()
        fun onClientDisconnected()
        fun showError()
        fun setClientProfilePicture(imageId: String)
        fun setCoachProfilePicture(imageId: String)
        fun dismiss()
    }
}
