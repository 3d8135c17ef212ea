package velrato.android.virtuagym.presentation.screen.onboarding.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.presentation.screen.onboarding.loading.view.LoadingIntakeActivity
import velrato.android.virtuagym.presentation.screen.onboarding.presenter.OnboardingPresenter
import velrato.virtuagym.client.android.R

/**
 * The intake after the first login: an intro (step 0), then one intake page per step as the subclass lists
 * them. A page that is done or skipped moves on; after the last page the plan is prepared.
 */
abstract class OnboardingActivity : BaseActivity(), OnboardingPresenter.View, BreadCrumbFragment.Listener {

    lateinit var presenter: OnboardingPresenter
    lateinit var accentColor: AccentColor
    lateinit var dialogFactory: DialogFactory

    private var currentStep = 0

    /** The pages as listed when the intake starts; the subclass builds its list afresh on every read from answers given on the way. */
    private val steps by lazy { intakeFragments }

    /** Sets the presenter, accentColor, dialogFactory and whatever the subclass reads in [intakeFragments]. */
    abstract fun injectDependencies()

    abstract val intakeFragments: List<Class<out BreadCrumbFragment>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        injectDependencies()
        presenter.view = this
        presenter.startTime = System.currentTimeMillis()
        // On an intake page the button is the page's "next"; on the intro it starts the intake.
        findViewById<View>(R.id.start_button).setOnClickListener {
            val fragment = getCurrentFragment()
            if (currentStep > 0 && fragment != null) fragment.onGoToNextPage() else presenter.proceed()
        }
        showIntro()
    }

    override fun onBackPressed() {
        if (currentStep > 1 && getCurrentFragment()?.shouldAllowBack != false) goToPreviousStep() else super.onBackPressed()
    }

    override fun getCurrentFragment(): BreadCrumbFragment? =
        supportFragmentManager.findFragmentById(R.id.intake_container) as BreadCrumbFragment?

    override fun getCurrentStep(): Int = currentStep

    override fun getAnalyticsScreen(): AnalyticsScreen? = getCurrentFragment()?.analyticsScreen

    override fun getStepCount(): Int = steps.size

    override fun showIntro() {
        currentStep = 0
        findViewById<View>(R.id.intro).visibility = View.VISIBLE
        findViewById<View>(R.id.intake_container).visibility = View.GONE
        showButtonLabel()
    }

    /** Start on the intro, done on the last page, next on the others. */
    private fun showButtonLabel() {
        findViewById<Button>(R.id.start_button).setText(when (currentStep) {
            0 -> R.string.start
            steps.size -> R.string.done
            else -> R.string.next
        })
    }

    override fun showContent() {
        findViewById<View>(R.id.intro).visibility = View.GONE
        findViewById<View>(R.id.intake_container).visibility = View.VISIBLE
        hideLoading()
    }

    override fun showLoading() {
        findViewById<View>(R.id.loading).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<View>(R.id.loading).visibility = View.GONE
    }

    override fun showError() = dialogFactory.createMessageDialogFromResource(R.string.error_something_wrong_try_again).show()

    override fun isFirstStep(): Boolean = currentStep <= 1

    override fun goToPreviousStep() = showStep(currentStep - 1)

    override fun goToNextStep() = showStep(currentStep + 1)

    override fun goToFirstStep() = showStep(1)

    private fun showStep(step: Int) {
        val fragments = steps
        when {
            step <= 0 -> showIntro()
            step > fragments.size -> {
                // All intake pages are done: the plan is prepared from the answers.
                startActivity(Intent(this, LoadingIntakeActivity::class.java))
                finish()
            }
            else -> {
                currentStep = step
                val fragment = fragments[step - 1].newInstance()
                fragment.listener = this
                supportFragmentManager.beginTransaction().replace(R.id.intake_container, fragment).commit()
                showContent()
                showButtonLabel()
                findViewById<View>(R.id.start_button).isEnabled = true
                presenter.analyticsInteractor.trackScreen(fragment.analyticsScreen)
            }
        }
    }

    /** A page was done: on to the next one. */
    override fun onDismissed() = goToNextStep()

    /** A page's answer was shown or changed but not given yet: the next button follows whether the page may be left. */
    override fun onCancelled() {
        findViewById<View>(R.id.start_button).isEnabled = getCurrentFragment()?.shouldAllowBack != false
    }
}
