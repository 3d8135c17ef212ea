/*
 * Shows a celebration dialog for one or more reached habit goals, one pager page per goal. The
 * primary constructor writes the goal states into the fragment arguments, and the getter reads
 * them back from there, so a dialog the system recreates through the no-argument constructor still
 * has its pages. onViewCreated turns each state into a model and hands the models to the pager
 * adapter. It then sets up the page indicator, blurs the dialog container, schedules the confetti
 * and injects dependencies, in that order. The OK button only reports to the listener, which
 * decides what happens to the dialog.
 */
package velrato.android.features.habits.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvevia.certificatetransparency.runOnMainThreadAfter
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import velrato.android.common.presentation.dialog.RoundedCornerDialogFragment
import velrato.android.common.presentation.widget.button.BrandAwareFlatButton
import velrato.android.common.presentation.widget.circlepageindicator.CirclePageIndicator
import velrato.android.common.presentation.widget.confetti.ConfettiView
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.common.presentation.widget.resizableviewpager.ResizableViewPager
import velrato.android.features.habits.R
import velrato.android.features.habits.injection.InjectorHabits

class HabitCompletedDialog(
    val okClickedListener: OkDialog.OkClickedListener,
    habitCompletedDialogStateList: List<HabitCompletedDialogState>,
) : RoundedCornerDialogFragment() {

    /**
     * Used by the system to recreate a shown dialog (rotation, process restore): its states come
     * back with the arguments, and OK dismisses it, as the interactor's listener does.
     */
    constructor() : this(OkDialog.dismissOnOk, emptyList())

    init {
        // The list is copied into an ArrayList because a Bundle stores only Serializable values;
        // the key must match the one the getter below reads.
        arguments = Bundle().apply { putSerializable("habit_completed_states", ArrayList(habitCompletedDialogStateList)) }
    }

    /** Kept in the arguments, which the system restores with the dialog. */
    @Suppress("UNCHECKED_CAST")
    val habitCompletedDialogStateList: List<HabitCompletedDialogState>
        get() = requireArguments().getSerializable("habit_completed_states") as List<HabitCompletedDialogState>

    /**
     * Assigned on every onViewCreated, so a recreated view gets a fresh adapter over the same
     * states.
     */
    private lateinit var habitCompletedDialogPagerAdapter: HabitCompletedDialogPagerAdapter
    /**
     * Assigned only inside the delayed callback, and only when the fragment still has an activity
     * by then.
     */
    private lateinit var confettiView: ConfettiView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_habit_goal_confirmation, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        // The listener gets the fragment's Dialog, not the fragment, and nothing here dismisses
        // it.
        view.findViewById<BrandAwareFlatButton>(R.id.ok_button).setOnClickListener {
            okClickedListener.onOkClicked(dialog)
        }

        // Pages keep the order of the state list; an empty list gives an empty pager and falls
        // into the else branch below, hiding the indicator.
        val pages = habitCompletedDialogStateList.map {
            HabitCompletedDialogModel(
                habitCompletedDialogState = it
            )
        }

        // The child fragment manager makes the page fragments belong to this dialog, so they go
        // away with it.
        habitCompletedDialogPagerAdapter = HabitCompletedDialogPagerAdapter(childFragmentManager, pages)
        view.findViewById<ResizableViewPager>(R.id.view_pager).adapter = habitCompletedDialogPagerAdapter

        // The page indicator is only used when there is more than one page
        if (pages.size > 1) {
            // The indicator is bound to the pager that got the adapter above, so its dots follow
            // that pager's page count and position.
            view.findViewById<CirclePageIndicator>(R.id.indicator).setViewPager(view.findViewById<ResizableViewPager>(R.id.view_pager))
            view.findViewById<CirclePageIndicator>(R.id.indicator).setCurrentItem(0)
            view.findViewById<CirclePageIndicator>(R.id.indicator).strokeColor = resources.getColor(R.color.fg_text_primary)
            view.findViewById<CirclePageIndicator>(R.id.indicator).fillColor = resources.getColor(R.color.fg_text_primary)

            // The indicator shows with more than one page and is gone with at most one page.
            view.findViewById<CirclePageIndicator>(R.id.indicator).visible()
        } else {
            // For example, a single reached goal gives one page and no dots.
            view.findViewById<CirclePageIndicator>(R.id.indicator).gone()
        }

        addBlurringView(view.findViewById<ConstraintLayout>(R.id.habit_dialog), 90)

        // Adds the confetti behind the dialog content after 200 ms
        runOnMainThreadAfter({
            // If the fragment has lost its activity before the delay ends, no confetti is added.
            activity?.let {
                confettiView = ConfettiView(it.applicationContext, null)
                // The container's height is read when the callback runs, after the delay, not when
                // the view was created.
                confettiView.layoutParams =
                    ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        view.findViewById<ConstraintLayout>(R.id.habit_dialog).height
                    )
                // Index 0 makes the confetti the container's first child, which is what puts it
                // under the existing content.
                view.findViewById<ConstraintLayout>(R.id.habit_dialog).addView(confettiView, 0)
                confettiView.startConfetti(null)
            }
        }, 200L)

        InjectorHabits.getFeaturesComponent(view).injectCompletedDialog(this)

        // The base class's onViewCreated runs only after this dialog's own setup.
        super.onViewCreated(view, savedInstanceState)
    }
}
