/*
 * Shows an onboarding page where the user picks one goal from a two-column grid. On view creation
 * it injects dependencies and builds the grid. It registers itself as the presenter's view, then
 * loads goals in the presenter's coroutine scope. The presenter's goalItems list is the shared
 * state: the load fills it, the grid listener changes which item is selected, and onGoToNextPage
 * reads the selection to save its goal id before leaving.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.goal

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.onboarding.goal.model.GoalIntakeItem
import velrato.android.virtuagym.presentation.screen.onboarding.goal.presenter.GoalIntakePresenter
import velrato.android.virtuagym.presentation.screen.onboarding.goal.view.GoalIntakeAdapter
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.fragment_intake_goal.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx1.await
import javax.inject.Inject

class GoalIntakeFragment : BreadCrumbFragment(), GoalIntakePresenter.View {

    @Inject
    lateinit var presenter: GoalIntakePresenter

    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    lateinit var adapter: GoalIntakeAdapter

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection has to run first, because presenter and firebaseAnalyticsInteractor are
        // lateinit fields that are read below and in onResume.
        injectCustom()
        setTitle(R.string.intake_goal_title)

        val gridView = android.view.View.inflate(context, R.layout.fragment_intake_goal, null)
        setContentView(gridView)

        val layoutManager = GridLayoutManager(context, 2)
        grid.layoutManager = layoutManager
        // The listener clears every item's flag before setting the tapped one, so at most one goal
        // stays selected, and then redraws the same list.
        adapter = GoalIntakeAdapter(object : GoalIntakeAdapter.Listener {
            override fun onItemSelected(item: GoalIntakeItem) {
                presenter.goalItems.onEach { it.selected = false }
                item.selected = true
                presenter.view.showGoalItems(presenter.goalItems)
            }
        })
        grid.adapter = adapter

        // This is set before the load is launched, because both the listener and the presenter
        // reach the fragment through presenter.view.
        presenter.view = this

        presenter.scope.launch {
            // Disabled goals are dropped; for goals A (enabled), B (disabled) and C (enabled), the
            // grid shows A selected and C unselected.
            val goals = presenter.goalRetrieveInteractor.getGoals().await().filter { it.enabled }
            if (goals.isNotEmpty()) {
                presenter.goalItems = goals.mapIndexed { index, item ->
                    GoalIntakeItem(item, index == 0)
                }
                showGoalItems(presenter.goalItems)
            } else {
                // With no enabled goals the page is skipped at once.
                showNextPage()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        firebaseAnalyticsInteractor.trackScreen(AnalyticsScreen.INTAKE_GOAL)
    }

    override fun setUpViews() {

    }

    override fun showGoalItems(goalItems: List<GoalIntakeItem>) {
        adapter.submitList(goalItems)
        // A selection change mutates items inside the same list instance, so the whole grid is
        // refreshed to redraw them.
        adapter.notifyDataSetChanged()
    }

    private fun injectCustom() {
        Injector.findComponent(this).inject(this)
    }

    override fun showNextPage() {
        // If listener is null, nothing happens.
        listener?.onDismissed()
    }

    override fun onGoToNextPage() {
        // Stores the id of the selected goal before leaving the page
        if (::presenter.isInitialized) {
            // Does nothing if no item is selected, as before the list has loaded; after loading,
            // the first enabled goal starts selected, and the grid's listener only moves the
            // single selection, so one item is selected whenever the list is non-empty.
            val selectedItem = presenter.goalItems.firstOrNull { it.selected } ?: return
            VelratoAppBase.prefs.sharedPreferences.edit().putLong("intake_selected_goal", selectedItem.goal.goalId).apply()
            presenter.view.showNextPage()
        }
    }

    override val analyticsScreen: AnalyticsScreen get() = AnalyticsScreen.INTAKE_GOAL

    companion object
}
