/*
 * Screen that plays an activity's video and lists its instructions below a toolbar. The
 * ActivityDefinition arrives as a serializable intent extra and drives both the video and the
 * list. onCreate builds the presenter from the fitness activity component, sets up the system UI
 * and the list, then shows the data. onResume logs the screen and sets the video listener, and
 * onPause releases the video.
 */
package velrato.android.virtuagym.presentation.screen.activity.instructions.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevia.certificatetransparency.playActivityInfo
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.enableFitsSystemWindows
import dagger.internal.Preconditions
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.ui.activity.presentation.screen.activity.instructions.presenter.ActivityInstructionsPresenter
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_activity_instructions.*

class ActivityInstructionsActivity : BaseActivity(), ActivityInstructionsPresenter.View {

    companion object {
        /**
         * Key under which callers must put a serializable ActivityDefinition when starting this
         * screen.
         */
        const val EXTRA_ACTIVITY_DEFINITION = "extra_activity_definition"
    }

    @Inject
    lateinit var presenter: ActivityInstructionsPresenter

    lateinit var adapter: ActivityInstructionAdapter

    // Reads the extra on first access. A missing extra makes the cast to a non-null type throw.
    private val _activityDefinition: ActivityDefinition by lazy {
        intent.getSerializableExtra(EXTRA_ACTIVITY_DEFINITION) as ActivityDefinition
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_instructions)

        val fitnessActivityComponent = Injector.obtain<DaggerFitnessActivityComponent>(this)
        // The presenter is built by hand, and its lifecycle and analytics interactor are set here.
        // onResume reads analyticsInteractor, so these assignments must come before it runs.
        presenter = ActivityInstructionsPresenter()
        presenter.lifecycle = fitnessActivityComponent.lifecycleProvider.get()
        presenter.analyticsInteractor = fitnessActivityComponent.createFirebaseAnalyticsInteractor()

        fitnessActivityComponent.createUserDetails()
        // Dagger's checkNotNull throws with this message if the component returns a null
        // repository; the returned value is not kept.
        Preconditions.checkNotNull(
            fitnessActivityComponent.createActivityInfoRepository(),
            "Cannot return null from a non-@Nullable component method"
        )
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.setTitle(R.string.dialog_activity_info_instructions_header)

        // Pads the toolbar by the status bar height, because the status bar is drawn transparent
        // over the content.
        toolbar.addStatusBarPadding()

        // The list gets a fresh adapter instance, not the injected one.
        adapter = ActivityInstructionAdapter()
        instructions_list.layoutManager = LinearLayoutManager(this)
        instructions_list.adapter = adapter
        instructions_list.enableFitsSystemWindows()

        val activityDefinition = getActivityDefinition()

        // Builds an ActivityInfo with a null first argument, carrying only the definition, so the
        // video can play at once.
        showActivityInfo(ActivityInfo(null, activityDefinition))

        // The instructions come straight from the definition, so the list is filled without
        // waiting on the presenter.
        showInstructions(activityDefinition.instructions)
    }

    override fun getActivityDefinition() = _activityDefinition

    override fun onPause() {
        super.onPause()
        // Frees the video when the screen leaves the foreground; onResume sets its listener again.
        video.release()
    }

    override fun onResume() {
        super.onResume()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.ACTIVITY_INSTRUCTIONS)
        // Become-pro requests from the video get an empty handler, so they have no effect on this
        // screen.
        video.setListener(object : IActivityVideoView.Listener {
            override fun onBecomeProRequested(messageType: BecomeProController.BecomeProMessageType) {
            }
        })
    }

    override fun showActivityInfo(activityInfo: ActivityInfo) {
        // The true flag is passed through to playActivityInfo unchanged.
        video.playActivityInfo(activityInfo, true)
    }

    override fun showInstructions(instructions: List<ActivityInstruction>) {
        // The field is replaced and a full refresh follows, because the adapter counts rows from
        // this field.
        adapter.instructions = instructions
        adapter.notifyDataSetChanged()
    }

    override fun finish() {
        super.finish()
        // Must run after super.finish() so the slide-out-to-right animation applies to this exit.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }
}
