/*
 * Shows an animated waiting screen while LoadingIntakePresenter works, then routes the user
 * onward. onCreate wires the presenter by hand from injector parts, starts two counter-rotating
 * loaders and launches a coroutine that changes the subtitle every two seconds. The View callbacks
 * onDataLoaded and setHabitIntake only set flags. The coroutine polls those flags and leaves once
 * data is loaded and every subtitle has shown once, opening habit intake, sign-up or home. Back
 * presses are swallowed, so the user cannot leave before that.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.loading.view

import android.content.Intent
import android.os.Bundle
import android.widget.TextSwitcher
import androidx.lifecycle.lifecycleScope
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.onboarding.habit.view.HabitIntakeActivity
import velrato.android.virtuagym.presentation.screen.onboarding.loading.presenter.LoadingIntakePresenter
import velrato.virtuagym.client.android.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

class LoadingIntakeActivity : BaseActivity(), LoadingIntakePresenter.View {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var presenter: LoadingIntakePresenter

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * These flags are read only by the subtitle loop, at the start of each two-second tick.
     */
    private var dataLoaded = false
    private var subtitlesCycled = false
    /**
     * This must be set before the loop sees dataLoaded, because the route is chosen at that
     * moment.
     */
    private var habitIntake = false

    override fun onDataLoaded() {
        dataLoaded = true
    }

    override fun setHabitIntake(habitIntake: Boolean) {
        this.habitIntake = habitIntake
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intake_loading)
        val injector = Injector.activityComponent(this) as DaggerFitnessActivityComponent
        navigator = injector.createNavigator()
        // The presenter is constructed and its fields assigned here, so all of them must be set
        // before onViewCreated runs at the end of onCreate.
        presenter = LoadingIntakePresenter()
        presenter.lifecycle = injector.lifecycleProvider.get()
        presenter.syncWorkerManager = injector.createSyncWorkerManager()
        presenter.clubFeatures = injector.createClubFeatures()
        presenter.habitInteractor = injector.createHabitInteractor()
        userDetails = injector.createUserDetails()
        injector.createClubFeatures()
        val bigAnimationSet = android.view.animation.AnimationSet(false)
        // Rotates two full turns about the image centre over 4 seconds, and REVERSE with INFINITE
        // makes it swing back and forth forever.
        val bigAnimation = android.view.animation.RotateAnimation(
                0f, 720f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f)
        bigAnimation.duration = 4000
        bigAnimation.repeatCount = android.view.animation.Animation.INFINITE
        bigAnimation.repeatMode = android.view.animation.Animation.REVERSE
        bigAnimationSet.addAnimation(bigAnimation)

        val smallAnimationSet = android.view.animation.AnimationSet(false)
        // Spins the opposite way to the big loader.
        val smallAnimation = android.view.animation.RotateAnimation(
                0f, -720f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f)
        smallAnimation.duration = 4000
        smallAnimation.repeatCount = android.view.animation.Animation.INFINITE
        smallAnimation.repeatMode = android.view.animation.Animation.REVERSE
        smallAnimationSet.addAnimation(smallAnimation)

        findViewById<BrandAwareImageView>(R.id.loader_big).animation = bigAnimationSet
        findViewById<BrandAwareImageView>(R.id.loader_small).animation = smallAnimationSet
        findViewById<TextSwitcher>(R.id.subtitle).setInAnimation(this.applicationContext, android.R.anim.slide_in_left)
        findViewById<TextSwitcher>(R.id.subtitle).setOutAnimation(this.applicationContext, android.R.anim.slide_out_right)
        // Without this, the first subtitle would slide in instead of just appearing.
        findViewById<TextSwitcher>(R.id.subtitle).setAnimateFirstView(false)

        // Cycles the subtitles until all were shown once and the data is loaded, then leaves the screen.
        lifecycleScope.launch {
            val subtitles = listOf(
                    resources.getString(R.string.intake_loading_subtitle_1),
                    resources.getString(R.string.intake_loading_subtitle_2),
                    resources.getString(R.string.intake_loading_subtitle_3)
            )
            var currentSubtitle = 0
            while (true) {
                // The check runs before a subtitle is shown. Subtitles appear at 0, 2 and 4
                // seconds and subtitlesCycled becomes true after the third, so the earliest exit
                // is at about 6 seconds, later if data is still loading.
                if (subtitlesCycled && dataLoaded) {
                    if (habitIntake) {
                        val intent = Intent(navigator?.activity, HabitIntakeActivity::class.java)
                        // Clearing the task leaves the habit screen as the only activity in the
                        // back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        navigator?.startActivity(intent)
                    } else {
                        // Sign-up opens only when the user is explicitly not logged in and not a
                        // pro user; every other case goes home.
                        if (userDetails?.isLoggedIn == false && !userDetails.isProUser) {
                            navigator?.openSignUp()
                        } else {
                            navigator?.openHome()
                        }
                    }
                    // finish ends this screen and break ends the coroutine, so no further
                    // subtitles are set.
                    finish()
                    break
                }
                findViewById<TextSwitcher>(R.id.subtitle).setText("${subtitles[currentSubtitle]}...")
                currentSubtitle++
                if (currentSubtitle >= subtitles.size) {
                    subtitlesCycled = true
                    currentSubtitle = 0
                }
                // lifecycleScope cancels this delay when the activity is destroyed, which stops
                // the loop.
                delay(2000)
            }
        }
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        // The presenter starts after the loop is launched; its callbacks only set flags, which the
        // loop picks up on its next tick.
        presenter.onViewCreated(this)
    }


    /**
     * Ignoring back keeps the user on this screen until the loop navigates away.
     */
    override fun onBackPressed() {
        return
    }

    companion object
}
