/*
 * Shows a bottom sheet with a rotating body view for picking a muscle group. When the view is
 * created, the fragment links the presenter, labels the all button and highlights the group picked
 * last. It also wires both the body taps and the all button to showSelectedGroups. That method
 * stores the key, tells the listener and dismisses the sheet, so every choice closes it.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter.FilterMuscleGroupPresenter
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.SelectMuscleGroupPresenter
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView
import velrato.virtuagym.client.android.R

/**
 * Bottom sheet to pick the muscle group a search is filtered on: a tap on the body picks a group,
 * the "all" button picks none (null key and title).
 */
class FilterMuscleGroupBottomSheetFragment : BottomSheetDialogFragment(), FilterMuscleGroupPresenter.View {

    interface Listener {
        fun onMuscleGroupSelected(key: String?, title: String?)
    }

    /**
     * Created here rather than injected; onViewCreated points it at this fragment.
     */
    var presenter = FilterMuscleGroupPresenter()
    /**
     * The getter gets a different JVM name so that it does not clash with getSelectedMuscleGroup
     * from the presenter's View interface.
     */
    @get:JvmName("selectedMuscleGroupValue")
    var selectedMuscleGroup: String? = null
    /**
     * Optional: with no listener set, a choice still stores the key and closes the sheet.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_filter_muscle_group, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this
        setTitle(getString(R.string.activitysearch_filter_musclegroups_all))
        val muscleGroups = view.findViewById<RotatingSelectMuscleGroupView>(R.id.muscle_group_view)
        // Highlights the previous choice, or nothing when it is null, so a sheet shown again
        // starts from that choice.
        muscleGroups.presenter.highlightGroup(getSelectedMuscleGroup())
        muscleGroups.setMuscleGroupClickedListener(object : SelectMuscleGroupPresenter.MuscleGroupClickedListener {
            override fun onMuscleGroupClicked(key: String?, name: String?) = showSelectedGroups(key, name)
        })
        view.findViewById<View>(R.id.all_muscle_groups_button).setOnClickListener { showSelectedGroups(null, null) }
    }

    override fun showSelectedGroups(primary: String?, secondary: String?) {
        // Only the key is kept; the title is passed on to the listener but not stored.
        selectedMuscleGroup = primary
        listener?.onMuscleGroupSelected(primary, secondary)
        dismiss()
    }

    override fun getSelectedMuscleGroup(): String? = selectedMuscleGroup

    override fun setTitle(title: String?) {
        view?.findViewById<TextView>(R.id.all_muscle_groups_button)?.text = title
    }
}
