package velrato.android.ui.activity.presentation.screen.workout.detail.view.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView

/**
 * "Muscles" tab of the workout header: the muscle avatar with the muscle groups the workout uses.
 */
class WorkoutDetailHeaderMuscleFragment : Fragment() {

    /**
     * Read only in onViewCreated, so it must be set before the view is created.
     */
    var muscleGroupItems: List<MuscleGroupsView.MuscleGroupItem>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_workout_detail_header_muscle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without items the avatar keeps its default state.
        muscleGroupItems?.let {
            view.findViewById<MuscleGroupsView>(R.id.muscle_avatar).showUsedMuscleGroups(it)
        }
    }
}
