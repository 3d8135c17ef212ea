/*
 * Shows the habit settings screen, a list with one row per habit that is reloaded on every resume.
 * Tapping a row opens the habit, and toggling a row enables or disables it. The activity acts as
 * the presenter's view but does the work itself, calling the presenter's injected interactors,
 * navigator and analytics directly. Toggle saves are Rx subscriptions collected in the presenter
 * and cancelled in onPause, while the list loads in a coroutine in the presenter's scope. Each
 * toggle also sends an analytics event.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.elevateToolbarOnListScroll
import com.belvevia.certificatetransparency.enableFitsSystemWindows
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.features.habits.R
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.injection.InjectorHabits
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsItem
import velrato.android.features.habits.presentation.screen.settings.overview.presenter.HabitSettingsPresenter
import kotlinx.android.synthetic.main.activity_habits_settings.*
import kotlinx.coroutines.launch
import javax.inject.Inject

class HabitSettingsActivity : BaseActivity(), HabitSettingsPresenter.View {

    @Inject
    lateinit var presenter: HabitSettingsPresenter
    private lateinit var adapter: HabitSettingsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_habits_settings)
        // Injection must happen before the listener below or onResume touch the presenter, since
        // every presenter field is lateinit.
        InjectorHabits.getComponent(this).injectSettings(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.setTitle(R.string.manage_my_plan)
        toolbar.addStatusBarPadding()
        list.elevateToolbarOnListScroll(toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, root_view)

        list.layoutManager = LinearLayoutManager(this)
        list.addItemDecoration(VerticalSpaceItemDecoration(resources.getDimension(R.dimen.keyline1).toInt()))

        adapter = HabitSettingsAdapter(object : HabitSettingsAdapter.Listener {
            override fun onItemClicked(item: HabitSettingsItem) {
                presenter.navigator.navigateToHabit(item.habit)
            }

            override fun onItemToggled(item: HabitSettingsItem, enabled: Boolean) {
                if (enabled) {
                    // Enabling and disabling take different interactor calls: enabling goes
                    // through enableHabit, while disabling saves the habit with its flag cleared.
                    val subscription = presenter.habitInteractor.enableHabit(item.habit)
                        .applySchedulers()
                        .subscribeSafely()

                    // Adding the subscription lets onPause cancel an enable that has not finished.
                    presenter.subscriptions.add(subscription)
                } else {
                    // This is the same object as item.habit, not a copy, so the row's habit
                    // already reads as disabled before the save completes.
                    val updatedHabit = item.habit

                    updatedHabit.enabled = false

                    val subscription = presenter.habitInteractor.saveHabit(updatedHabit)
                        .applySchedulers()
                        .subscribeSafely()

                    presenter.subscriptions.add(subscription)
                }

                // The event is sent right after the save is subscribed, not when it completes, so
                // it is tracked even if the save later fails.
                val params = AnalyticsParameterBuilder()
                // presenter.view is this activity, which is assigned in onCreate before any toggle
                // can arrive.
                params.addParameter(AnalyticsParameterEvent.CONTENT_NAME, presenter.view.getHabitName(item.habit))
                params.addParameter(AnalyticsParameterEvent.CONTENT_ID, item.habit.type.technicalValue)

                val event = if (enabled) {
                    AnalyticsEvent.ACTION_HABIT_TYPE_ENABLED
                } else {
                    AnalyticsEvent.ACTION_HABIT_TYPE_DISABLED
                }

                presenter.analyticsInteractor.trackActionWithParameters(event, params)
            }
        })

        list.adapter = adapter
        list.enableFitsSystemWindows()
        // This must be set before onResume, whose coroutine calls presenter.view.showHabits.
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()

        // The list is rebuilt each time the screen returns to the foreground, for example after
        // coming back from navigateToHabit.
        presenter.scope.launch {
            val items = presenter.settingsInteractor.getAllHabits()

            presenter.view.showHabits(items)
        }

        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.HABITS_SETTINGS)
    }

    override fun onPause() {
        super.onPause()

        // CompositeSubscription.clear unsubscribes every pending save but leaves the container
        // usable for toggles after the next resume.
        presenter.subscriptions.clear()
    }

    override fun getHabitName(habit: Habit): String {
        return resources.getString(habit.type.nameResId)
    }

    override fun showHabits(habits: List<HabitSettingsItem>) {
        // The whole list is replaced, so every row is redrawn.
        adapter.items = habits
        adapter.notifyDataSetChanged()
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish so the exit uses these animations instead of the default
        // transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    companion object
}
