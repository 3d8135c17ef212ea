/*
 * Fragment for the Details tab of the workout header pager, filling a description and two chip
 * rows from the WorkoutDetailHeaderItem set on it. Injection runs in onCreate and the views are
 * filled in onViewCreated, so the item has to be assigned before the fragment's view is created.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belvevia.certificatetransparency.addChip
import com.google.android.flexbox.FlexboxLayout
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.R

class WorkoutDetailHeaderDetailFragment : Fragment() {
    /**
     * Held only in this field, not in the arguments bundle; when it is null, onViewCreated leaves
     * the inflated layout unchanged.
     */
    var item: WorkoutDetailHeaderItem? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = Injector.fragmentComponent(this)
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_workout_detail_header_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        item?.let {
            val descriptionText =  it.planName
            // planName is shown as the description, with "-" in its place when it is empty.
            requireView().findViewById<TextView>(R.id.workout_description).text = if (descriptionText.isEmpty())
                "-"
            else
                descriptionText

            // add workout goal chip
            requireView().findViewById<FlexboxLayout>(R.id.goal_chips).addChip(it.goal.title)

            // add each equipment needed as chip
            for (equipment in it.equipment.split(",")) {
                // Pieces are used exactly as split, without trimming, so "mat, bands" gives the
                // chips "mat" and " bands", and an empty string still gives one chip.
                requireView().findViewById<FlexboxLayout>(R.id.equipment_chips).addChip(equipment)
            }
        }
    }
}
