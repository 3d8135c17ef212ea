package velrato.android.virtuagym.presentation.screen.coach.client.plan.view

import androidx.fragment.app.Fragment
import velrato.virtuagym.client.android.R

/** Plan tab of the coach client detail screen: the client's calendar (CoachClientDetailActivity reads its selected day). */
class CoachClientPlanFragment : Fragment(R.layout.fragment_coach_client_plan)
