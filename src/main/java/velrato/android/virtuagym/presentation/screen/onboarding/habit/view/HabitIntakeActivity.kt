/*
 * Hosts the habit intake onboarding step. onCreate injects dependencies, wires the get-started
 * button and registers this activity as the presenter's View. Each onResume logs the screen and
 * launches habit loading in the presenter's scope. When loading finishes, the week overview widget
 * switches to preview mode and redraws. A tap routes the user to home or sign-up and then closes
 * the activity through the View callback.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.habit.view

import android.os.Bundle
import com.belvevia.certificatetransparency.setOnClick
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.onboarding.habit.presenter.HabitIntakePresenter
import velrato.virtuagym.client.android.R
import kotlinx.coroutines.launch
import javax.inject.Inject

class HabitIntakeActivity : BaseActivity(), HabitIntakePresenter.View {

    @Inject lateinit var presenter: HabitIntakePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_intake_habits)

        val fitnessActivityComponent = Injector.getComponent(this)
        fitnessActivityComponent.inject(this)

        val completedButton = findViewById<BrandAwareRaisedButton>(R.id.get_started_button)
        // setOnClick is a click-listener extension whose body runs on each tap of the get-started button.
        completedButton.setOnClick {
            // A user who is logged in or pro goes home; only a user who is neither is sent to
            // sign-up.
            if (presenter.userDetails.isLoggedIn() || presenter.userDetails.isProUser()) {
                presenter.navigator.openHome()
            } else {
                presenter.navigator.openSignUp()
            }
            presenter.view.onFlowCompleted()
        }

        // Assigning here, before onResume, means the load's callback always finds a View.
        presenter.view = this
    }

    override fun onHabitsLoaded() {
        val weekProgressWidget = findViewById<HabitsWeekOverviewWidget>(R.id.habits_week_overview)
        weekProgressWidget.setPreviewModeActive()
        weekProgressWidget.refresh()
    }

    override fun onFlowCompleted() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        presenter.firebaseAnalyticsInteractor.trackScreen(AnalyticsScreen.INTAKE_MY_PLAN)
        presenter.scope.launch { presenter.loadHabits() }
    }

    companion object
}
