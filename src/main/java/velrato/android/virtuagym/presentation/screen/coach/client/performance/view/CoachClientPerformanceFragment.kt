package velrato.android.virtuagym.presentation.screen.coach.client.performance.view

import androidx.fragment.app.Fragment
import velrato.virtuagym.client.android.R

/** Performance tab of the coach client detail screen: the client's activity history. */
class CoachClientPerformanceFragment : Fragment(R.layout.fragment_coach_client_performance)
