package velrato.android.virtuagym.presentation.screen.coach.client.account.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.fragment_coach_client_account.*
import velrato.android.virtuagym.presentation.screen.coach.client.tab.ClientTabSync
import velrato.android.virtuagym.presentation.widget.card.coach.disconnectclient.view.DisconnectClientCard
import velrato.virtuagym.client.android.R

/**
 * Account tab of the coach client detail screen: the client's info sections, membership and credits, the manual
 * activation of a client without an account, and the disconnect card; shown again (after an edit screen) or synced,
 * the cards load the client anew. A disconnected client's detail closes.
 */
class CoachClientAccountFragment : Fragment(R.layout.fragment_coach_client_account) {

    init {
        ClientTabSync(this) {
            client_info_card?.loadContent()
            product_card?.loadContent()
            activate_client_card?.loadContent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disconnect_client_card.setListener(object : DisconnectClientCard.Listener {
            override fun onDisconnected() = requireActivity().finish()
        })
    }
}
