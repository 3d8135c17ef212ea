package velrato.android.virtuagym.presentation.screen.coach.client.coaching

import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.fragment_coach_client_coaching.*
import velrato.android.virtuagym.presentation.screen.coach.client.tab.ClientTabSync
import velrato.virtuagym.client.android.R

/** Coaching tab of the coach client detail screen: intake (goals) and medical information cards, loaded while shown. */
class CoachClientCoachingFragment : Fragment(R.layout.fragment_coach_client_coaching) {

    init {
        ClientTabSync(this) {
            intake_card?.presenter!!.loadIntakeData()
            medical_card?.presenter!!.loadMedicalInfo()
        }
    }

    override fun onPause() {
        super.onPause()
        intake_card?.presenter!!.subscriptions.clear()
    }
}
