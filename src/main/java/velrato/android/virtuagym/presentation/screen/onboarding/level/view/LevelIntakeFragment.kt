/*
 * Shows an intake step where a StepSlider picks a Difficulty, and updateLevelView moves a pointer
 * and swaps the title and description to match. onViewCreated injects its dependencies, inflates
 * the layout, seeds the slider from the user's stored intake difficulty and then listens for
 * drags. setUpViews later reads the slider back, saves the chosen id to shared preferences and
 * notifies the listener. The slider value, the Difficulty id and the index into
 * Difficulty.values() are used interchangeably, so all three must stay aligned.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.level.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class LevelIntakeFragment : BreadCrumbFragment() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    override val analyticsScreen = AnalyticsScreen.INTAKE_LEVEL

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another screen view.
        firebaseAnalyticsInteractor.trackScreen(AnalyticsScreen.INTAKE_LEVEL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val injector = Injector.fragmentComponent(this) as DaggerFitnessFragmentComponent
        userDetails = injector.createUserDetails()
        firebaseAnalyticsInteractor = injector.createFirebaseAnalyticsInteractor()
        setTitle(R.string.intake_level_title)
        val layout = View.inflate(context, R.layout.fragment_intake_level, null)
        setContentView(layout)
        // Falls back to BEGINNER when the user has no stored intake difficulty.
        val currentLevel = userDetails.intakeDifficulty ?: Difficulty.BEGINNER
        requireView().findViewById<StepSlider>(R.id.level_slider).value = currentLevel.id.toFloat()
        // Setting the value programmatically is not fromUser, so the first render is done here by
        // hand.
        updateLevelView(currentLevel.id)
        // Only drags refresh the view, because the initial value was already rendered just above.
        requireView().findViewById<StepSlider>(R.id.level_slider).addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                updateLevelView(value.toInt())
            }
        }
    }

    override fun loadContent() {
        // Empty because there is no dynamic loading in this screen.
    }

    private fun updateLevelView(levelId: Int) {
        // Relies on each Difficulty's id matching its position in values().
        val difficultyLevel = Difficulty.values()[levelId]
        // The weights of both spaces place the pointer above the selected level.
        val rightWeight = LinearLayout.LayoutParams(0, MATCH_PARENT, (5 - (levelId + 1)).toFloat())
        requireView().findViewById<Space>(R.id.pointer_space_right).layoutParams = rightWeight
        val leftWeight = LinearLayout.LayoutParams(0, MATCH_PARENT, ((levelId + 1) - 1).toFloat())
        requireView().findViewById<Space>(R.id.pointer_space_left).layoutParams = leftWeight
        requireView().findViewById<BrandAwareTextView>(R.id.level_title).setText(difficultyLevel.titleResId)
        requireView().findViewById<TextView>(R.id.level_description).setText(difficultyLevel.descriptionResId)
    }

    override fun setUpViews() {
        val difficultyArray = Difficulty.values()
        val sliderValue = requireView().findViewById<StepSlider>(R.id.level_slider).value.toInt()
        val difficulty = difficultyArray[sliderValue].id
        // Stores the id looked up through values() rather than the raw slider float, under the key
        // "intake_selected_level".
        VelratoAppBase.prefs.sharedPreferences.edit().putInt("intake_selected_level", difficulty).apply()
        listener?.onDismissed()
    }

    companion object
}
