/*
 * Opens a staff schedule on its own screen by wrapping a ClubWebSchedule. createFragment reads a
 * schedule id and an optional start date from the intent. It then sets the fragment up as a staff
 * schedule with an up button, using the id as the event type and the date as the week path.
 * onCreate injects dependencies and styles the system bars, onResume reports the screen to
 * analytics, and finish plays a slide-out transition.
 */
package velrato.android.virtuagym.presentation.screen.schedule.webview

import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.coaching.R
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.base.FragmentWrapperActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class ScheduleWebviewActivity : FragmentWrapperActivity() {

    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    var specificDate = Timestamp.now()
    var scheduleId: String? = null

    override fun createFragment(): Fragment = run {

        scheduleId = intent.getStringExtra(KEY_SCHEDULE_ID)
        // A missing date extra falls back to the current time.
        specificDate = intent.getSerializableExtra(KEY_SCHEDULE_OPEN_ON_DATE) as Timestamp? ?: Timestamp.now()

        ClubWebSchedule().apply {
            isStaffSchedule = true
            showUpButton = true
            eventType = scheduleId
            // The Locale.ROOT format yields "/week/yyyy-MM-dd", which the fragment's getUrl
            // inserts before the query string. clubId stays 0, so the fragment uses the primary
            // club.
            weekPath = "/week/" + SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(specificDate.toMillis()))
        }
    }

    override fun getLayoutResId(): Int = velrato.virtuagym.client.android.R.layout.activity_web_schedule

    override fun setupToolbar() {
        // Only skips status bar padding, because the fragment installs its own toolbar as the
        // action bar.
        skipStatusBarPadding = true
    }

    override fun finish() {
        super.finish()
        // The transition is set after finishing so the screen slides out to the right. This also
        // applies when the fragment's up button calls finish.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // analyticsInteractor must be injected before onResume, where it is used.
        Injector.activityComponent(this).inject(this)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        setNavigationBarColor(
            velrato.virtuagym.client.android.R.color.white,
            findViewById<ConstraintLayout>(velrato.virtuagym.client.android.R.id.screen_container)
        )
        ViewRxDataHelpers.addNavigationBarMargin(findViewById<FrameLayout>(velrato.virtuagym.client.android.R.id.content))
    }

    override fun onResume() {
        super.onResume()

        // This is the only screen tracking for staff schedules, since ClubWebSchedule.trackScreen
        // skips them.
        analyticsInteractor.trackScreen(AnalyticsScreen.SCHEDULE_WEB)
    }

    companion object {
        const val KEY_SCHEDULE_ID = "extra_schedule_id"
        const val KEY_SCHEDULE_OPEN_ON_DATE = "extra_schedule_open_on_date"
    }

}
