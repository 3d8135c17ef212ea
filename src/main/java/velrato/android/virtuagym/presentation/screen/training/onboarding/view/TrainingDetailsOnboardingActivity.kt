/*
 * Lets the user pick the activity list's display density before training details open. The screen
 * starts from the stored density, and the selector's listener overwrites it on each change.
 * Continue saves it, starts the intent passed in "extra_forward_intent" and closes.
 */
package velrato.android.virtuagym.presentation.screen.training.onboarding.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView
import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Asked once before the first training details: how much detail the activity list shows. The choice is
 * saved and the training details the user asked for are opened in place of this screen.
 */
class TrainingDetailsOnboardingActivity : BaseActivity() {

    @Inject lateinit var displayDensityInteractor: TrainingSettingsDisplayDensityInteractor

    private var displayDensity: DisplayDensity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_details_onboarding)
        // Injection runs after setContentView but before the interactor is first used two lines
        // below.
        Injector.activityComponent(this).inject(this)

        // Seeded from the current setting, so Continue saves that value even if the slider is
        // never moved.
        displayDensity = displayDensityInteractor.resolveDisplayDensity()
        findViewById<ActivityListDisplayDensitySelectorView>(R.id.display_density_selector).setListener(object : ActivityListDisplayDensitySelectorView.Listener {
            // Drag start and stop need no handling here; only the chosen density matters.
            override fun onSliderDragStarted() {}
            override fun onSliderDragStopped() {}
            override fun onDisplayDensityChanged(displayDensity: DisplayDensity) {
                this@TrainingDetailsOnboardingActivity.displayDensity = displayDensity
            }
        })
        findViewById<View>(R.id.continue_button).setOnClickListener {
            displayDensity?.let { displayDensityInteractor.saveDisplayDensity(it) }
            // Without a forward intent the screen just closes.
            intent.getParcelableExtra<Intent>("extra_forward_intent")?.let { startActivity(it) }
            finish()
        }
    }
}
