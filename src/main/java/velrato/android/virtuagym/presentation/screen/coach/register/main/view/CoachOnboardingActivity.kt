/*
 * Runs the coach onboarding screen. A registration card with two pages, basic info and then
 * survey, sits over a welcome explainer pager. As the explainer pages scroll, they fade phone
 * screenshots in and slide the page indicators. onCreate builds both pagers, the phone images and
 * the indicators, then gives itself to CoachOnboardingPresenter and RegisterNewCoachPresenter as
 * their view; the presenters drive the screen back through the View methods below. The activity
 * keeps its own OnboardingSteps value and calls presenter.refreshStep after each change. Presenter
 * subscriptions and the activity's delayed tasks are cleared in onPause, and presenter
 * subscriptions are made again in onResume.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.view

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.subscribeSafelyIgnoringValue
import com.belvevia.certificatetransparency.addNavigationBarPadding

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.session.AuthType
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.tab.TabPagerAdapter
import velrato.android.common.presentation.widget.viewpager.DisableableViewPager
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.register.main.presenter.CoachOnboardingPresenter
import velrato.android.virtuagym.presentation.screen.coach.register.main.presenter.RegisterNewCoachPresenter
import velrato.android.virtuagym.presentation.screen.coach.register.survey.view.RegisterCoachSurveyFragment
import velrato.android.virtuagym.presentation.screen.coach.welcome.registercoach.basicInfo.presenter.RegisterCoachBasicInfoPresenter
import velrato.android.virtuagym.presentation.screen.coach.welcome.registercoach.basicInfo.view.RegisterCoachBasicInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.register.survey.presenter.RegisterCoachSurveyPresenter

import velrato.virtuagym.client.android.R
import velrato.android.coaching.R as CoachingR

import kotlinx.android.synthetic.main.activity_coach_onboarding.*

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Coach Onboarding Screen (home club + welcome explainers).
 */
class CoachOnboardingActivity : BaseActivity(), CoachOnboardingPresenter.View, RegisterNewCoachPresenter.View {
    /**
     * Adapter for the welcome explainer pager; its page count follows phoneViews.
     */
    lateinit var pagerAdapter : ScreenSlidePagerAdapter
    /**
     * The registration card pager; swiping is off, so only goToNextPage and goToPreviousPage move
     * it.
     */
    lateinit var registerCoachPager : DisableableViewPager
    /**
     * Assigned only in showLoadingDialog, so readers must check isInitialized first, as
     * dismissLoadingDialog does.
     */
    lateinit var loadingDialog: LoadingDialog

    /**
     * First registration page, also handed to the presenter through getBasicInfoView.
     */
    lateinit var coachRegisterBasicInfo : RegisterCoachBasicInfoFragment
    /**
     * Second registration page, handed out through getSurveyView.
     */
    lateinit var coachRegisterBusinessInfo : RegisterCoachSurveyFragment

    @Inject
    lateinit var presenter : CoachOnboardingPresenter

    @Inject
    lateinit var registerCoachPresenter : RegisterNewCoachPresenter

    @Inject
    lateinit var dimensionConverter: DimensionConverter

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * One full-size image per welcome page, index-aligned with indicatorViews and with the welcome
     * pager's pages. Alpha starts at 0 and is raised by DepthPageTransformer or setPhoneAlpha.
     */
    var phoneViews : MutableList<View> = mutableListOf()
    /**
     * Page dots centred in indicator_holder and placed only by translationX. Index 0 gets the
     * filled drawable and is the dot slid along to mark the current page.
     */
    var indicatorViews : MutableList<View> = mutableListOf()
    var phoneDrawables : List<Drawable> = listOf()
    /**
     * Indexed by page position in ScreenSlidePagerAdapter, so it needs an entry for every phone
     * view.
     */
    var welcomeTitles : List<String> = ArrayList<String>()
    /**
     * Same rule as welcomeTitles: one entry per phone view.
     */
    var welcomeSubtitles : List<String> = ArrayList<String>()
    /**
     * Starts at CLUB_INFO to match the registration card's first page; the presenter reads it
     * through getOnboardingStep.
     */
    private var onboardingStep : OnboardingSteps = OnboardingSteps.CLUB_INFO

    // Steps that this activity can be in (they are different depending on what the user sees)
    enum class OnboardingSteps {
        CLUB_INFO, SURVEY, EXPLAINER_1, EXPLAINER_2, EXPLAINER_3, EXPLAINER_4
    }

    /**
     * Holds only this activity's runDelayed tasks; clearing it in onPause unsubscribes any that
     * have not fired yet.
     */
    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the synthetic view properties below are touched.
        setContentView(R.layout.activity_coach_onboarding)

        // Fills the @Inject fields; everything below that uses presenter, dimensionConverter,
        // accentColor or dialogFactory depends on this running first.
        Injector.getActivityComponent(this).inject(this)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        setNavigationBarColor(CoachingR.color.white_fifty_percent_alpha, root_view)

        // The on-screen button and the hardware back key (onBackPressed) both go to
        // presenter.handleBack.
        cancel_back_button.setOnClickListener { presenter.handleBack() }

        // Add margin to the top to make space for the status bar.
        val backButtonLayoutParams = cancel_back_button.layoutParams as ConstraintLayout.LayoutParams
        // += keeps the layout's own margin and adds the status bar height, because the status bar
        // is drawn transparent over the content.
        backButtonLayoutParams.topMargin += statusBarHeight
        cancel_back_button.layoutParams = backButtonLayoutParams

        registerCoachPager = register_coach_view_pager
        coachRegisterBasicInfo = RegisterCoachBasicInfoFragment()
        coachRegisterBusinessInfo = RegisterCoachSurveyFragment()
        // Tab order fixes the page indices: 0 is basic info and 1 is the survey.
        // updateOnboardingStep and updateBackButtonIcon rely on this.
        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.addTab("BasicInfo", coachRegisterBasicInfo)
        adapter.addTab("BusinessInfo", coachRegisterBusinessInfo)
        // A limit of 2 keeps both registration pages attached while either one is shown.
        registerCoachPager.offscreenPageLimit = 2
        registerCoachPager.adapter = adapter
        registerCoachPager.setPagingEnabled(false)

        registerCoachPager.pageMargin = resources.getDimension(CoachingR.dimen.keyline1).toInt()

        // Each array must have at least as many entries as there are phone views (four here), or
        // ScreenSlidePagerAdapter.getItem throws.
        welcomeTitles = resources.getStringArray(R.array.coach_welcome_titles).toList()
        welcomeSubtitles = resources.getStringArray(R.array.coach_welcome_subtitles).toList()

        // Four pages, the first two using the same screenshot. Each drawable adds one phone image
        // and one indicator, so this list fixes the count used by getPhoneCount, getLastPageIndex
        // and the adapter's getCount.
        addPhoneScreens(listOf(
                ContextCompat.getDrawable(this, R.drawable.coach_welcome_phone1),
                ContextCompat.getDrawable(this, R.drawable.coach_welcome_phone1),
                ContextCompat.getDrawable(this, R.drawable.coach_welcome_phone2),
                ContextCompat.getDrawable(this, R.drawable.coach_welcome_phone3)
        ))

        // Created after the phone views exist, because getCount reads phoneViews.size.
        pagerAdapter = ScreenSlidePagerAdapter(supportFragmentManager)
        pager.adapter = pagerAdapter
        // Passing true draws pages in reverse order. The transformer also drives phone alpha and
        // indicator positions.
        pager.setPageTransformer(true, DepthPageTransformer())
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // The step moves on once the page has settled: while a page slides in, DepthPageTransformer fades in the
            // phone after the step's (selected at once, the last page's would have none).
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) setOnboardingStep(pager.currentItem)
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {}
        })

        // The button starts with the Next label; setGetStartedLabel can switch it later.
        setNextLabel()

        val phoneHolderLayoutParams = phone_holder.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the phone images below the status bar plus one keyline of spacing.
        val coachPhoneHolderHeight = resources.getDimension(CoachingR.dimen.keyline1) + statusBarHeight
        phoneHolderLayoutParams.topMargin += coachPhoneHolderHeight.toInt()
        phone_holder.layoutParams = phoneHolderLayoutParams

        // While phoneDrawables holds its empty default, this adds no views; its only effect is the
        // loop that places every existing indicator again.
        addPhoneScreens(phoneDrawables)

        next_button.setOnClickListener { presenter.handleNext() }

        indicator_holder.addNavigationBarPadding()

        // The view references are set last, once every view used by the View callbacks exists;
        // preload runs only after registerCoachPresenter can call back.
        presenter.view = this
        registerCoachPresenter.run {
            view = this@CoachOnboardingActivity
            preload()
        }
    }

    /**
     * Builds one hidden phone image and one indicator per drawable, appends them to the lists and
     * their holders, then places all indicators. A null drawable still adds an empty image and an
     * indicator.
     */
    private fun addPhoneScreens(screenDrawables : List<Drawable?>) {
        var isFirst = true
        for(drawable in screenDrawables) {
            val imageView = ImageView(applicationContext)
            imageView.alpha = 0f
            imageView.scaleType = ImageView.ScaleType.FIT_START
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            imageView.setImageDrawable(drawable)

            val indicatorImageView = ImageView(applicationContext)
            val indicatorLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            indicatorLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            indicatorImageView.layoutParams = indicatorLayoutParams
            // isFirst is local, so the filled dot goes to the first indicator made in each call.
            indicatorImageView.setImageDrawable(ContextCompat.getDrawable(this, if (isFirst) CoachingR.drawable.filled_indicator else CoachingR.drawable.empty_indicator))
            indicatorImageView.setColorFilter(ContextCompat.getColor(applicationContext, CoachingR.color.orange))

            isFirst = false

            phoneViews.add(imageView)
            indicatorViews.add(indicatorImageView)

            phone_holder.addView(imageView)
            indicator_holder.addView(indicatorImageView)
        }

        // An offset of 1 puts dot i in slot i; see positionIndicator.
        for (i in 0..indicatorViews.size-1) {
            positionIndicator(indicatorViews[i], i, 1f)
        }
    }

    /**
     * Sets translationX from the holder's centre: w*(position - offset - count/2 + 1.5), where w
     * is 17.5dp in pixels. With four dots and offset 1, positions 0..3 land at -1.5w, -0.5w, 0.5w
     * and 1.5w, a row centred on the holder. A fractional offset moves a dot between slots during
     * a scroll.
     */
    private fun positionIndicator(indicator : View, position : Int, scrollingOffset : Float) {
        val indicatorWidthInPx = dimensionConverter.dpToPx(17.5f).toFloat()
        val translationDistance = position * indicatorWidthInPx - scrollingOffset * indicatorWidthInPx - indicatorViews.size * 0.5f * indicatorWidthInPx + indicatorWidthInPx * 0.5f + indicatorWidthInPx
        indicator.translationX = translationDistance
    }

    override fun onResume() {
        super.onResume()
        // Subscribes again to what onPause cleared.
        presenter.subsribeToRegisterNewCoachEvents()

        // isRegistrationShown is set only inside the delayed block of showRegistrationView. A
        // pause before that delay ends cancels the block, and this call schedules it again.
        if (!presenter.isRegistrationShown) {
            presenter.view.showRegistrationView()
        }

        presenter.refreshStep()

        registerCoachPresenter.subscibeToCreateAccountEvents()

        registerCoachPresenter.subscribeToOnSyncFinished()
        registerCoachPresenter.subscribeToOnSyncError()
    }

    override fun onPause() {
        super.onPause()
        // Both presenters' subscriptions and the pending delayed tasks are cleared, so no event or
        // timer reaches the views while paused.
        presenter.subscriptions.clear()
        registerCoachPresenter.subscriptions.clear()
        // This goes through the presenter's view, which is this activity; the isInitialized check
        // lets it run even if no loading dialog was ever shown.
        registerCoachPresenter.view.dismissLoadingDialog()
        subscriptions.clear()
    }

    override fun onBackPressed() {
        presenter.handleBack()
    }

    /**
     * Number of welcome pages: four with the list built in onCreate.
     */
    override fun getPhoneCount() = phoneViews.size

    override fun dismissLoadingDialog() {
        if (::loadingDialog.isInitialized) {
            loadingDialog.dismiss()
        }
    }

    override fun showAlreadyMemberPrompt() {
        val message = resources.getString(R.string.coach_app_already_virtuagym_member_message)
        val dialog = dialogFactory.createPromptDialogWithMessage(message)
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOk(dialog: Dialog?) {
                dialog?.dismiss()

                // Dismissing before showing matters because showLoadingDialog overwrites
                // loadingDialog, which would leave an older open dialog without a reference. The
                // basic-auth type and the freemium coach's email and password are stored in prefs
                // before onRegistrationComplete runs.
                registerCoachPresenter.run {
                    view.dismissLoadingDialog()
                    view.showLoadingDialog()

                    VelratoAppBase.prefs.sharedPreferences.edit().putString("profile.authtype", AuthType.AUTH_TYPE_BASIC_AUTH.toString()).apply()
                    val freemiumCoach = this.freemiumCoach
                    VelratoAppBase.prefs.email = freemiumCoach.email
                    VelratoAppBase.prefs.password = freemiumCoach.password

                    onRegistrationComplete()
                }
            }

            override fun onCancel(dialog: Dialog?) {
                // Cancel only closes the prompt and starts nothing else.
                dialog?.cancel()
            }
        }

        dialog.show()
    }

    override fun showSignupError(errorMessage: String?) {
        // A null message falls back to the timeout text and the try-again text joined by one
        // space.
        val overrideErrorMessage = errorMessage ?: String.format(Locale.ENGLISH, "%s %s",
                resources.getString(CoachingR.string.error_server_timeout),
                resources.getString(CoachingR.string.try_again_later))
        dialogFactory.createMessageDialogWithTitle(resources.getString(
                R.string.signuplogin_signup_error), overrideErrorMessage).show()
    }

    /**
     * Reports the registration card's page, not the welcome pager's.
     */
    override fun getCurrentPage() = registerCoachPager.currentItem

    override fun setPagerPage(page : Int) {
        // Moves the welcome explainer pager, unlike getCurrentPage, which reads the registration
        // pager.
        pager.setCurrentItem(page)
    }

    override fun showLoadingDialog() {
        val message = resources.getString(CoachingR.string.signuplogin_registering)
        // Each call builds a new dialog and overwrites the field.
        loadingDialog = LoadingDialog(this, message)
        loadingDialog.run {
            tintColor = accentColor.getColor()
            setCancelable(false) // Can't cancel this dialog
            show()
        }
    }

    override fun showRegistrationView() {
        // Waits one second, then shows the back button and signup text and slides the registration
        // card in.
        val subscription = runDelayed(1000) {
            showBackAndSignupText()
            register_coach_view_pager.alpha = 1f
            register_coach_view_pager.clearAnimation()
            val coachRegisterCardInFromRightAnimation = AnimationUtils.loadAnimation(this, R.anim.coach_slide_register_card_in)
            register_coach_view_pager.animation = coachRegisterCardInFromRightAnimation
            presenter.isRegistrationShown = true
        }
        subscriptions.add(subscription)
    }

    /**
     * A missing extra becomes an empty string, never null.
     */
    override fun getCoachEmail() = intent.getStringExtra("coach_email") ?: ""

    override fun getCoachPassword() = intent.getStringExtra("coach_password") ?: ""

    override fun goToNextPage() {
        val nextPage = registerCoachPager.currentItem + 1
        // Bounded by the pager's attached child views, which are both tabs while
        // offscreenPageLimit keeps them attached. The icon and step below are refreshed even when
        // the page did not change.
        if (nextPage < registerCoachPager.childCount) {
            registerCoachPager.setCurrentItem(nextPage)
        }

        updateBackButtonIcon()
        updateOnboardingStep()
    }

    override fun goToPreviousPage() {
        val nextPage = registerCoachPager.currentItem - 1
        registerCoachPager.setCurrentItem(nextPage)

        // The icon and the step are both derived from the pager's current item after the move.
        updateBackButtonIcon()
        updateOnboardingStep()
    }

    // Update the back button icon (only on the first screen, we need a close X icon)
    @Suppress("DEPRECATION")
    private fun updateBackButtonIcon() {
        // Page 0 is basic info, where the button closes the screen; on the survey page it steps
        // back.
        if (register_coach_view_pager.currentItem == 0) {
            cancel_back_button.setImageDrawable(resources.getDrawable(CoachingR.drawable.ic_clear_white_24dp))
        } else {
            cancel_back_button.setImageDrawable(resources.getDrawable(CoachingR.drawable.ic_arrow_back_white_24dp))
        }
    }

    override fun getBasicInfoView(): RegisterCoachBasicInfoPresenter.View = coachRegisterBasicInfo

    override fun setGetStartedLabel() {
        next_button.text = getString(CoachingR.string.get_started)
    }

    override fun setNextLabel() {
        next_button.text = getString(CoachingR.string.next)
    }

    override fun hidePhoneHolder() {
        phone_holder.clearAnimation()
        val coachPhoneSlideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.coach_phone_slide_out)
        phone_holder.animation = coachPhoneSlideOutAnimation
    }

    override fun showPhoneHolder() {
        phone_holder.clearAnimation()
        phone_holder.visibility = View.VISIBLE
        val slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.coach_phone_slide_in)
        slideInAnimation.interpolator = OvershootInterpolator(0.9f)
        phone_holder.animation = slideInAnimation
    }

    override fun animateInstructionsIn() {
        val subscription = runDelayed(150) {
            animateBottomContentIn()
        }
        subscriptions.add(subscription)
    }

    override fun animateRegisterCardOut() {
        register_coach_view_pager.clearAnimation()
        val coachRegisterCardInFromRightAnimation = AnimationUtils.loadAnimation(this, R.anim.coach_slide_register_card_out)
        coachRegisterCardInFromRightAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                hideBackAndSignupText()
                register_coach_view_pager.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
        })
        register_coach_view_pager.animation = coachRegisterCardInFromRightAnimation
    }

    override fun animateRegisterCardOutAndFinish() {
        register_coach_view_pager.clearAnimation()
        val coachRegisterCardInFromRightAnimation = AnimationUtils.loadAnimation(this, R.anim.coach_slide_register_card_out)
        coachRegisterCardInFromRightAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                hideBackAndSignupText()
                register_coach_view_pager.visibility = View.GONE
                finish()
                overridePendingTransition(0, CoachingR.anim.activity_fade_out)
            }
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
        })
        register_coach_view_pager.animation = coachRegisterCardInFromRightAnimation
    }


    /**
     * Index of the last welcome page: 3 with four phone views.
     */
    override fun getLastPageIndex() = phoneViews.size - 1

    override fun getOnboardingStep() = onboardingStep

    override fun getSurveyView(): RegisterCoachSurveyPresenter.View = coachRegisterBusinessInfo

    /**
     * There is no bounds check, so index must be below getPhoneCount.
     */
    override fun setPhoneAlpha(index : Int, alpha : Float) {
        phoneViews[index].alpha = alpha
    }

    // Maps the index of the explainer page to its onboarding step.
    override fun setOnboardingStep(step: Int) {
        // Welcome pager positions 0 to 2 map to the first three explainer steps. Any other value,
        // including a negative one, gives EXPLAINER_4.
        onboardingStep = when(step) {
            0 -> OnboardingSteps.EXPLAINER_1
            1 -> OnboardingSteps.EXPLAINER_2
            2 -> OnboardingSteps.EXPLAINER_3
            else -> OnboardingSteps.EXPLAINER_4
        }
        presenter.refreshStep()
    }

    /**
     * Emits once after delayIn milliseconds and runs function, ignoring the value. Both callers
     * add the returned Subscription to subscriptions so onPause can cancel it.
     */
    private fun runDelayed(delayIn : Long, function : () -> Unit) : Subscription {
        return Observable.timer(delayIn, TimeUnit.MILLISECONDS).take(1).applySchedulers().subscribeSafelyIgnoringValue { function() }
    }

    private fun updateOnboardingStep() {
        // Page 0 of the registration pager is CLUB_INFO and any other page is SURVEY. This method
        // sets only the two registration steps; setOnboardingStep sets the explainer ones.
        onboardingStep = if (register_coach_view_pager.currentItem == 0) {
            OnboardingSteps.CLUB_INFO
        } else {
            OnboardingSteps.SURVEY
        }
        presenter.refreshStep()
    }

    private fun hideBackAndSignupText() {
        cancel_back_button.alpha = 0f
        signup_text.alpha = 0f
    }

    private fun showBackAndSignupText() {
        cancel_back_button.alpha = 1f
        signup_text.alpha = 1f
    }

    private fun animateBottomContentIn() {
        // The bottom content is made visible first so its slide-in animation can be seen.
        bottom_content.visible()
        val slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.coach_slide_bottom_in)
        slideInAnimation.interpolator = OvershootInterpolator(2.2f)
        bottom_content.animation = slideInAnimation

        // The logo scales to full size with overshoot over 400ms. The white bottom appears at once
        // after 50ms (duration 0), and the stars fade in over 250ms after 450ms.
        coach_app_logo.animate().setInterpolator(OvershootInterpolator(2.2f)).scaleY(1f).scaleX(1f).duration = 400
        white_bottom.animate().setStartDelay(50).alpha(1f).duration = 0
        welcome_stars.animate().setStartDelay(450).alpha(1f).duration = 250
    }

    // Page adapter that manages the welcome texts
    inner class ScreenSlidePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getCount() = phoneViews.size
        override fun getItem(position: Int) : Fragment {
            // Each call builds a fresh fragment from the arrays, since FragmentStatePagerAdapter
            // can destroy pages and ask for them again.
            val fragment = WelcomeTextFragment()
            fragment.title = welcomeTitles[position]
            fragment.subtitle = welcomeSubtitles[position]
            return fragment
        }
    }

    /**
     * Fades the welcome pages in and out and keeps the phone screens and indicators in sync with the scroll position.
     */
    inner class DepthPageTransformer : ViewPager.PageTransformer {
        /**
         * position is the page's offset from the centred page: 0 is centred, -1 fully off to the
         * left, 1 fully off to the right.
         */
        override fun transformPage(view: View, position: Float) {
            val pageWidth = view.width
            when {
                // Pages more than one width to the left are hidden, and the current step's phone
                // is held fully visible.
                position < -1 -> {
                    view.alpha = 0f
                    phoneViews[presenter.currentStep].alpha = 1f
                }
                position <= 0 -> {
                    view.alpha = 1f
                    view.translationX = 0f
                    phoneViews[presenter.currentStep].alpha = 1f
                }
                position <= 1 -> {
                    // The incoming page from the right and its phone, at currentStep+1, fade in
                    // together. This branch needs currentStep+1 to be a valid phone index.
                    view.alpha = 1 - position
                    phoneViews[presenter.currentStep + 1].alpha = 1 - position

                    // Update indicators
                    positionIndicator(indicatorViews[0], presenter.currentStep, position)
                    positionIndicator(indicatorViews[presenter.currentStep + 1], presenter.currentStep - 1, -position)

                    // Translating back by the page's own offset cancels the pager's slide, so the
                    // incoming page fades in place.
                    view.translationX = pageWidth * -position
                }
                else -> {
                    // Pages more than one width to the right are hidden.
                    view.alpha = 0f
                    phoneViews[presenter.currentStep].alpha = 1f
                }
            }
        }
    }

    companion object
}
