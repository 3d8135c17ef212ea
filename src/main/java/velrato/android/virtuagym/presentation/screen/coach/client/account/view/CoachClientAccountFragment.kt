package velrato.android.virtuagym.presentation.screen.coach.client.account.view

import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.fragment_coach_client_account.*
import velrato.android.virtuagym.presentation.screen.coach.client.tab.ClientTabSync
import velrato.virtuagym.client.android.R

/**
 * Account tab of the coach client detail screen: the client's info sections, membership and credits, and the
 * disconnect card; shown again (after an edit screen) or synced, the cards load the client anew.
 */
class CoachClientAccountFragment : Fragment(R.layout.fragment_coach_client_account) {

    init {
        ClientTabSync(this) {
            client_info_card?.loadContent()
            product_card?.loadContent()
        }
    }
}
