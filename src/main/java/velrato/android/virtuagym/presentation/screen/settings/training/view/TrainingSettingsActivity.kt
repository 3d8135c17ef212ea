/*
 * Shows the training settings screen. It has three sound checkboxes stored in shared preferences,
 * a display density slider and a coach selector. onCreate builds the presenter by hand from the
 * fitness activity component, then sets up the toolbar and system bars and loads the checkbox
 * states. It registers the listeners and only at the end sets presenter.view to this activity. The
 * slider's drag callbacks flip scrollLocked, which the scroll view's touch listener returns.
 */
package velrato.android.virtuagym.presentation.screen.settings.training.view

import android.os.Bundle
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.elevateToolbarOnScroll
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.enableFitsSystemWindows
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.AudioPreferences
import velrato.android.ui.activity.presentation.screen.settings.training.presenter.TrainingSettingsPresenter
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.widget.coachselection.MyCoachSelectorView
import app.db.sql.CommonUtils
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.activity_training_settings.*
import javax.inject.Inject

class TrainingSettingsActivity : BaseActivity(), TrainingSettingsPresenter.View {

    @Inject lateinit var presenter: TrainingSettingsPresenter
    // Blocks scrolling while the display density slider is being dragged
    var scrollLocked = false

    @Inject lateinit var audioPreferences: AudioPreferences

    override fun showSettingsSaved() {
        settings_display_density_selector.updateDisplayDensityOption()
    }

    /**
     * The exit animation is set after super.finish() so it replaces the default transition for
     * this activity's close.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(velrato.android.coaching.R.anim.push_in_from_background_right, velrato.android.coaching.R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_settings)

        // This cast throws ClassCastException if the injector returns any other component type for
        // this activity.
        val fitnessComponent = Injector.getActivityComponent(this) as DaggerFitnessActivityComponent
        // The presenter is built here with its lifecycle, audio preferences, analytics and display
        // density interactor. The listeners below call into it.
        presenter = TrainingSettingsPresenter().apply {
            lifecycle = fitnessComponent.lifecycleProvider.get()
            audioPreferences = fitnessComponent.createAudioPreferences()
            analyticsInteractor = fitnessComponent.createFirebaseAnalyticsInteractor()
            displayDensityInteractor = fitnessComponent.createTrainingSettingsDisplayDensityInteractor()
        }
        // This is a separate createAudioPreferences() call from the one given to the presenter.
        audioPreferences = fitnessComponent.createAudioPreferences()

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.training)
        displayBackArrow(toolbar)
        toolbar.addStatusBarPadding()
        scroll_view.elevateToolbarOnScroll(toolbar)

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, root_view)
        scroll_view.enableFitsSystemWindows()

        // Returning true consumes the touch, so the ScrollView cannot scroll while the slider is
        // dragged. Returning false leaves scrolling normal.
        scroll_view.setOnTouchListener { _, _ ->
            scrollLocked
        }

        // Each getBoolean defaults to true, so all three sounds start on when a key has never been
        // written.
        settings_checkbox_audio_repetition_ticker.isChecked = VelratoAppBase.prefs.getBoolean("sound.repticker", true)
        settings_checkbox_audio_voice_feedback.isChecked = VelratoAppBase.prefs.getBoolean("sound.voice_feedback", true)
        settings_checkbox_sound_effects.isChecked = VelratoAppBase.prefs.getBoolean("sound.effects", true)

        settings_display_density_selector.setListener(object: ActivityListDisplayDensitySelectorView.Listener {
            override fun onSliderDragStarted() {
                scrollLocked = true
            }

            override fun onSliderDragStopped() {
                scrollLocked = false
            }

            override fun onDisplayDensityChanged(displayDensity: DisplayDensity) {
                // Every density change the selector reports is saved at once through the
                // presenter's interactor.
                presenter.displayDensityInteractor.saveDisplayDensity(displayDensity)
            }
        })

        // setOnClick reads isChecked, and this activity sets no other toggle handler on the
        // checkbox. The value is written under the same key read in the loads above, so the
        // checkbox shows that value the next time the screen is created.
        settings_checkbox_audio_repetition_ticker.setOnClick {
            CommonUtils.putBooleanPreference(VelratoAppBase.prefs.prefsName, "sound.repticker", settings_checkbox_audio_repetition_ticker.isChecked)
        }
        settings_checkbox_audio_voice_feedback.setOnClick {
            CommonUtils.putBooleanPreference(VelratoAppBase.prefs.prefsName, "sound.voice_feedback", settings_checkbox_audio_voice_feedback.isChecked)
        }
        settings_checkbox_sound_effects.setOnClick {
            CommonUtils.putBooleanPreference(VelratoAppBase.prefs.prefsName, "sound.effects", settings_checkbox_sound_effects.isChecked)
        }
        select_coach_view.listener = object : MyCoachSelectorView.Listener {
            override fun onCoachSelectionChanged() {
                // This goes through presenter.view, which is assigned only at the end of onCreate.
                // A coach change refreshes the density selector option.
                presenter.view.showSettingsSaved()
            }
        }
        // When scroll_view.top is 0 the target is y = 0, the top of the content.
        scroll_view.smoothScrollTo(0, -scroll_view.top)

        // This is assigned last, after every listener that reads presenter.view is registered.
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked as SETTINGS_PLAYER on every resume, not only the first.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS_PLAYER)
        select_coach_view.prepareVideo()
    }

    companion object

}
