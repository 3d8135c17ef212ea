/*
 * Fragment that inflates a header layout and, once its view exists, hands any muscle group items
 * set beforehand to the MuscleGroupsView inside it.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView
import velrato.virtuagym.client.android.R

class WorkoutDetailHeaderMuscleFragment : Fragment() {

    /**
     * Read only in onViewCreated, so it must be assigned before the view is created; items set
     * later are not drawn, and null leaves the view as inflated.
     */
    var muscleGroupItems: List<MuscleGroupsView.MuscleGroupItem>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_workout_detail_header_muscle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        muscleGroupItems?.let {
            requireView().findViewById<MuscleGroupsView>(R.id.muscle_avatar).showUsedMuscleGroups(it)
        }
    }
}
