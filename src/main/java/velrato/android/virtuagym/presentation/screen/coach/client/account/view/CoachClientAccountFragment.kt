package velrato.android.virtuagym.presentation.screen.coach.client.account.view

import androidx.fragment.app.Fragment
import velrato.virtuagym.client.android.R

/** Account tab of the coach client detail screen: the client's info sections and the disconnect card. */
class CoachClientAccountFragment : Fragment(R.layout.fragment_coach_client_account)
