/*
 * Renders a single page of the goal dialog. The adapter creates it with a model stored in its
 * arguments under "habit_dialog_page", and onViewCreated copies that model's title, description
 * and icon into the inflated layout.
 */
package velrato.android.features.habits.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import velrato.android.features.habits.R

class HabitCompletedDialogPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_habit_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments or no value under the key, page is null and the views stay as the
        // layout inflated them.
        val page = arguments?.getSerializable("habit_dialog_page") as HabitCompletedDialogModel?

        page?.let {
            // The ?. after findViewById skips any of the three views that the layout does not
            // contain.
            view.findViewById<TextView>(R.id.pager_title)?.setText(page.titleId)
            view.findViewById<TextView>(R.id.pager_description)?.setText(page.descriptionId)
            view.findViewById<ImageView>(R.id.confirmation_icon)?.setImageResource(page.iconResId)
        }
    }

    companion object {
    }
}
