package velrato.android.virtuagym.presentation.screen.coach.client.coaching

import androidx.fragment.app.Fragment
import velrato.virtuagym.client.android.R

/** Coaching tab of the coach client detail screen: intake (goals) and medical information cards. */
class CoachClientCoachingFragment : Fragment(R.layout.fragment_coach_client_coaching)
