/*
 * Shows a scrollable screen of plan cards (habit plan, discover workouts, nutrition plan) under a
 * toolbar. onCreate inflates the layout, takes the analytics interactor from the injector's
 * component and sets up the toolbar, status bar and navigation bar. Each onResume logs the screen
 * view and refreshes the cards. onPause asks the workouts card to refresh its data and drops the
 * nutrition card presenter's subscriptions.
 */
package velrato.android.virtuagym.presentation.screen.myplan.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.elevateToolbarOnScroll
import velrato.android.coaching.R
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_my_plan.*

class MyPlanActivity : BaseActivity() {

    @Inject lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    // The transition is set after super.finish so that closing slides this screen out to the right
    // instead of using the default animation.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(velrato.virtuagym.client.android.R.layout.activity_my_plan)

        // The cast throws if the injector returns another component type; this must run before
        // onResume, which reads the lateinit field.
        firebaseAnalyticsInteractor = (Injector.obtain(this) as DaggerFitnessActivityComponent).createFirebaseAnalyticsInteractor()

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.setTitle(velrato.virtuagym.client.android.R.string.my_plan)
        toolbar.addStatusBarPadding()
        scroll_view.elevateToolbarOnScroll(toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)
    }

    override fun onPause() {
        super.onPause()
        discover_workouts.refreshData()
        // Subscriptions are cut while paused; onResume here only resets the card's padding and
        // does not resubscribe.
        nutrition_plan_card.presenter.subscriptionHandler.unsubscribe()
    }

    override fun onResume() {
        super.onResume()

        // Tracking in onResume counts every return to the screen as a view, not just the first
        // creation.
        firebaseAnalyticsInteractor.trackScreen(AnalyticsScreen.MY_PLAN)

        habit_plan_card.refresh()

        discover_workouts.refresh()
        nutrition_plan_card.resetContentPadding()
    }

    companion object {
        fun newInstance(context: Context): Intent = Intent(context, MyPlanActivity::class.java)
    }
}
