/*
 * Shows a coach's current membership tier, lets them pick silver, gold or diamond, and starts a
 * subscription purchase for the picked tier. onCreate builds the presenter by hand, sets up the
 * static views, sets itself as the presenter's view and, unless the membership is flagged as
 * bought on iOS, seeds the presenter with the current membership, preselects a tier and loads
 * prices. The presenter drives the screen through the View methods. The selectXTier methods either
 * snap or animate the gradient, the tier tints, the spaceship image and the sliding selector.
 * currentTierColor and slideAnimation carry state from one selection to the next, and tier clicks
 * stay off while a selection is animating.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.view

import velrato.android.common.extensions.setDisabled
import velrato.android.common.extensions.setEnabled
import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.belvevia.certificatetransparency.fadeInView
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.addNavigationBarPadding

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.common.domain.model.payment.IABSubscription
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor
import velrato.android.virtuagym.presentation.screen.coach.membership.presenter.CoachMembershipPresenter
import velrato.android.virtuagym.presentation.widget.dialog.fragmentdialog.CustomDialogFragment
import velrato.virtuagym.client.android.R

import kotlinx.android.synthetic.main.activity_coach_membership.*

import java.util.Locale

import javax.inject.Inject

/**
 * Implements the presenter's View contract. Every View method here only changes widgets or opens
 * dialogs or billing, and leaves choices to the presenter.
 */
class CoachMembershipActivity : BaseActivity(), CoachMembershipPresenter.View {

    /**
     * Set by initComponent through the generated members injector, not by a Dagger inject call, so
     * it must not be read before initComponent runs in onCreate.
     */
    @Inject
    lateinit var presenter: CoachMembershipPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * Colour resource of the tint now on the three tier backgrounds. changeTierColor uses it as
     * the start colour of the next tint, and it starts as gold before any selection.
     */
    private var currentTierColor = R.color.membership_tier_gold
    /**
     * Assigned only by animateTierSelectorPositionAndText, which checks isInitialized before
     * cancelling the previous slide.
     */
    private lateinit var slideAnimation: ObjectAnimator
    /**
     * Replaced on every showConfirmationMessage call; read nowhere else in this class.
     */
    private lateinit var updatedMembershipConfirmation: CoachMembershipConfirmationFragment

    /**
     * Exposes a LinearLayout child's weight as a getter and setter pair so an ObjectAnimator can
     * animate it by the property name "weight".
     */
    inner class ViewWeightAnimationWrapper(var view: View) {

        init {
            // Fails at construction, not in the middle of an animation, when the view does not
            // carry LinearLayout params, so the casts below hold for the params present now.
            if (view.layoutParams !is LinearLayout.LayoutParams) {
                throw IllegalArgumentException("The view should have LinearLayout as parent")
            }
        }

        fun getWeight(): Float {
            return (view.layoutParams as LinearLayout.LayoutParams).weight
        }

        fun setWeight(weight: Float) {
            (view.layoutParams as LinearLayout.LayoutParams).weight = weight
            // Changing the weight field in place does not trigger layout, so the parent is asked
            // to re-measure on every animation frame.
            view.parent.requestLayout()
        }
    }

    /**
     * Creates the presenter, assigns its lifecycle, IAB, membership, sync and analytics
     * dependencies from the activity component, then hands the presenter and a dialog factory to
     * the generated injector. It must run before presenter.view is set.
     */
    private fun initComponent() {
        val activityComponent = Injector.obtain(this) as DaggerFitnessActivityComponent

        val coachMembershipPresenter = CoachMembershipPresenter()
        coachMembershipPresenter.lifecycle = activityComponent.lifecycleProvider.get()
        coachMembershipPresenter.coachIabInteractor = activityComponent.createCoachIabInteractor()
        coachMembershipPresenter.coachMembershipInteractor = CoachMembershipInteractor()
        coachMembershipPresenter.syncWorkerManager = activityComponent.createSyncWorkerManager()
        activityComponent.navigator
        activityComponent.createUserDetails()
        coachMembershipPresenter.analyticsInteractor = activityComponent.createFirebaseAnalyticsInteractor()

        CoachMembershipActivity_MembersInjector.injectPresenter(this, coachMembershipPresenter)
        CoachMembershipActivity_MembersInjector.injectDialogFactory(this, activityComponent.createDialogFactory())
    }

    /**
     * Views are inflated before the init helpers touch them, and initComponent runs before any
     * presenter access. presenter.view is set before the presenter is asked to call back into the
     * screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_membership)
        initComponent()

        initToolbar()
        initNavigationBar()
        initClickListeners()
        initClientsText()
        initMonthlyText()
        initTierAlpha()

        presenter.view = this
        // An iOS-bought membership only inflates the iOS notice, so tiers, prices, titles and
        // buttons are never set up for that coach.
        if (presenter.coachMembershipInteractor.getCoachMembership().isIos) {
            presenter.view.showMessageMembershipBoughtOniOS()
        }
        if (!presenter.coachMembershipInteractor.getCoachMembership().isIos) {
            presenter.currentMembership = presenter.coachMembershipInteractor.getCoachMembership()
            presenter.selectedMembershipOption = presenter.currentMembership.type

            // Gold is preselected, unless the coach already has gold or diamond
            val membership = presenter.coachMembershipInteractor.getCoachMembership()
            // A coach on FREE or SILVER gets GOLD preselected. A coach on GOLD or DIAMOND gets
            // DIAMOND, so for example a GOLD coach opens on the diamond column.
            if (membership.type != CoachMembership.Type.GOLD && membership.type != CoachMembership.Type.DIAMOND) {
                presenter.updateTierSelection(CoachMembership.Type.GOLD, false)
            } else {
                presenter.updateTierSelection(CoachMembership.Type.DIAMOND, false)
            }

            // Sets the header to "current membership: <tier>" for the coach's own tier, not the
            // preselected one.
            when (presenter.currentMembership.type) {
                CoachMembership.Type.FREE -> presenter.view.setFreeMembershipScreenTitle()
                CoachMembership.Type.SILVER -> presenter.view.setSilverMembershipScreenTitle()
                CoachMembership.Type.GOLD -> presenter.view.setGoldMembershipScreenTitle()
                CoachMembership.Type.DIAMOND -> presenter.view.setDiamondMembershipScreenTitle()
            }

            // Client limits come from the enum's maxClients constants and do not depend on the
            // loaded prices.
            presenter.view.setAmountOfClientsSilverMembership(CoachMembership.Type.SILVER.maxClients)
            presenter.view.setAmountOfClientsGoldMembership(CoachMembership.Type.GOLD.maxClients)
            presenter.view.setAmountOfClientsDiamondMembership(CoachMembership.Type.DIAMOND.maxClients)

            // The setPriceXMembership methods and showErrorLoadingPricesMessage below are the View
            // methods that show the outcome of a price load.
            presenter.loadPrices()

            // A FREE coach sees "buy", and any paid tier sees "update".
            if (presenter.currentMembership.type == CoachMembership.Type.FREE) {
                presenter.view.setActionButtonTextFreeMembership()
            } else {
                presenter.view.setActionButtonTextPaidMembership()
            }

            presenter.updateActionButton()

            // Only paid tiers can cancel. Showing or hiding the cancel button also decides which
            // button gets the navigation bar padding.
            if (presenter.currentMembership.type == CoachMembership.Type.FREE) {
                presenter.view.hideCancelMembershipButton()
            } else {
                presenter.view.showCancelMembershipButton()
            }
        }
    }

    /**
     * Clears the presenter's subscriptions whenever the screen leaves the foreground. onResume
     * does not restart them, so work cleared here is not requested again on return.
     */
    public override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning from the billing flow counts as another screen
        // view.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.COACH_MEMBERSHIPS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call does nothing when the presenter never created a billing client. Otherwise
        // the billing connection ends with the activity.
        presenter.billingClient?.endConnection()
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        supportActionBar?.setTitle(getString(R.string.manage_membership))
    }

    private fun initNavigationBar() {
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, root_view)
    }

    /**
     * Tier taps go to the presenter, which decides what to select. The animated selectXTier paths
     * switch these listeners off until the spaceship has flown back in.
     */
    private fun initClickListeners() {
        tier_silver_background.setOnClickListener {
            presenter.selectMembershipType(CoachMembership.Type.SILVER)
        }

        tier_gold_background.setOnClickListener {
            presenter.selectMembershipType(CoachMembership.Type.GOLD)
        }

        tier_diamond_background.setOnClickListener {
            presenter.selectMembershipType(CoachMembership.Type.DIAMOND)
        }

        // isUpgrade depends on the current tier. SILVER is an upgrade only from FREE. GOLD counts
        // as one unless the coach has DIAMOND, so GOLD to GOLD counts too. DIAMOND always counts.
        // Example: a GOLD coach picking SILVER launches the silver SKU with isUpgrade false. A
        // FREE or null selection does nothing.
        upgrade_downgrade_button.setOnClickListener {
            when (presenter.selectedMembershipOption) {
                CoachMembership.Type.SILVER -> {
                    presenter.isUpgrade = presenter.currentMembership.type == CoachMembership.Type.FREE
                    presenter.launchPurchaseFlow(IABSubscription.MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU)
                }
                CoachMembership.Type.GOLD -> {
                    presenter.isUpgrade = presenter.currentMembership.type != CoachMembership.Type.DIAMOND
                    presenter.launchPurchaseFlow(IABSubscription.MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU)
                }
                CoachMembership.Type.DIAMOND -> {
                    presenter.isUpgrade = true
                    presenter.launchPurchaseFlow(IABSubscription.MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU)
                }
                else -> {}
            }
        }

        // Only shows instructions; no billing call is made here.
        cancel_membership_button.setOnClickListener {
            presenter.view.showCancelMembershipDialog()
        }
    }

    private fun initClientsText() {
        // Lowercased with the device locale, then shared by all three tier columns.
        val clients = resources.getString(R.string.clients).lowercase(Locale.getDefault())
        listOf(tier_silver_clients, tier_gold_clients, tier_diamond_clients).forEach {
            it.text = clients
        }
    }

    private fun initMonthlyText() {
        val monthly = resources.getString(R.string.monthly).lowercase(Locale.getDefault())
        listOf(tier_silver_monthly, tier_gold_monthly, tier_diamond_monthly).forEach {
            it.text = monthly
        }
    }

    private fun initTierAlpha() {
        // The tier block starts fully transparent and only appears when showTiers fades it in.
        tier_buy_holder.alpha = 0f
    }

    override fun setPriceSilverMembership(price: String) {
        tier_silver_price.text = price
    }

    override fun setPriceGoldMembership(price: String) {
        tier_gold_price.text = price
    }

    override fun setPriceDiamondMembership(price: String) {
        tier_diamond_price.text = price
    }

    override fun setFreeMembershipScreenTitle() {
        // The title is built by concatenation, so the ": " separator is fixed in code rather than
        // taken from a translatable string.
        current_membership.text = resources.getString(R.string.current_membership) + ": " + resources.getString(R.string.tier_free)
    }

    override fun setSilverMembershipScreenTitle() {
        current_membership.text = resources.getString(R.string.current_membership) + ": " + resources.getString(R.string.tier_silver)
    }

    override fun setGoldMembershipScreenTitle() {
        current_membership.text = resources.getString(R.string.current_membership) + ": " + resources.getString(R.string.tier_gold)
    }

    override fun setDiamondMembershipScreenTitle() {
        current_membership.text = resources.getString(R.string.current_membership) + ": " + resources.getString(R.string.tier_diamond)
    }

    override fun showTiers() {
        tier_buy_holder.fadeInView()
    }

    override fun disableActionButton() {
        upgrade_downgrade_button.setDisabled()
    }

    override fun enableActionButton() {
        upgrade_downgrade_button.setEnabled(null)
    }

    override fun hideLoader() {
        loader.gone()
    }

    override fun setActionButtonTextFreeMembership() {
        upgrade_downgrade_button.text = resources.getString(R.string.buy)
    }

    override fun setActionButtonTextPaidMembership() {
        upgrade_downgrade_button.text = resources.getString(R.string.update)
    }

    /**
     * The gradient is set at once on both paths. The animated path turns tier clicks off first,
     * and they return only when the spaceship fly-in ends. The snap path leaves clickability
     * unchanged. isCoachCurrentMembership swaps the selector label for "your plan".
     */
    override fun selectSilverTier(animate: Boolean, isCoachCurrentMembership: Boolean) {
        setTierGradientToSilver()
        if (animate) {
            disableTierClickListeners()
            animateTierColorsToSilver()
            animateSpaceshipToSilver()
            animateTierSelectorToSilver(isCoachCurrentMembership)
        } else {
            setTierColorsToSilver()
            setSpaceshipToSilver()
            setTierSelectorToSilver(isCoachCurrentMembership)
        }
    }

    override fun setAmountOfClientsSilverMembership(maxClients: Int) {
        tier_silver_clients_amount.text = maxClients.toString()
    }

    override fun setAmountOfClientsGoldMembership(maxClients: Int) {
        tier_gold_clients_amount.text = maxClients.toString()
    }

    override fun setAmountOfClientsDiamondMembership(maxClients: Int) {
        tier_diamond_clients_amount.text = maxClients.toString()
    }

    override fun selectGoldTier(animate: Boolean, isCoachCurrentMembership: Boolean) {
        setTierGradientToGold()
        if (animate) {
            disableTierClickListeners()
            animateTierColorsToGold()
            animateSpaceshipToGold()
            animateTierSelectorToGold(isCoachCurrentMembership)
        } else {
            setTierColorsToGold()
            setSpaceshipToGold()
            setTierSelectorToGold(isCoachCurrentMembership)
        }
    }

    override fun selectDiamondTier(animate: Boolean, isCoachCurrentMembership: Boolean) {
        setTierGradientToDiamond()
        if (animate) {
            disableTierClickListeners()
            animateTierColorsToDiamond()
            animateSpaceshipToDiamond()
            animateTierSelectorToDiamond(isCoachCurrentMembership)
        } else {
            setTierColorsToDiamond()
            setSpaceshipToDiamond()
            setTierSelectorToDiamond(isCoachCurrentMembership)
        }
    }

    /**
     * Builds a fresh left-to-right two-colour gradient with the tier corner radius and replaces
     * the selector holder's background. Each colour is turned into a "#"-prefixed hex string and
     * parsed back, so opaque 0xFF112233 becomes "#ff112233".
     */
    private fun setTierGradient(leftGradientValue: Int, rightGradientValue: Int) {
        val leftColor = "#" + Integer.toHexString(ContextCompat.getColor(this, leftGradientValue))
        val rightColor = "#" + Integer.toHexString(ContextCompat.getColor(this, rightGradientValue))
        val gd = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(Color.parseColor(leftColor), Color.parseColor(rightColor))
        )
        gd.cornerRadius = resources.getDimension(R.dimen.membership_tier_corner)
        current_tier_selector_holder.background = gd
    }

    private fun setTierGradientToSilver() {
        setTierGradient(R.color.membership_tier_silver_gradient_left, R.color.membership_tier_silver_gradient_right)
    }

    private fun setTierGradientToGold() {
        setTierGradient(R.color.membership_tier_gold_gradient_left, R.color.membership_tier_gold_gradient_right)
    }

    private fun setTierGradientToDiamond() {
        setTierGradient(R.color.membership_tier_diamond_gradient_left, R.color.membership_tier_diamond_gradient_right)
    }

    private fun setSpaceshipToSilver() {
        membership_spaceship.setImageResource(R.drawable.ic_spaceship_silver)
    }

    private fun setTierColorsToSilver() {
        changeTierColors(R.color.membership_tier_silver, false)
    }

    private fun setTierColorsToGold() {
        changeTierColors(R.color.membership_tier_gold, false)
    }

    private fun setTierColorsToDiamond() {
        changeTierColors(R.color.membership_tier_diamond, false)
    }

    private fun animateSpaceshipToSilver() {
        animateSpaceshipTo(R.drawable.ic_spaceship_silver)
    }

    private fun animateTierColorsToSilver() {
        changeTierColors(R.color.membership_tier_silver, true)
    }

    private fun setTierSelectorToSilver(isCoachCurrentMembership: Boolean) {
        // A spacer weight of 0 puts the selector at the far left. Gold uses 1 and diamond 2, and
        // the label changes at the same moment.
        changeTierSelectorPositionAndText(0f, if (isCoachCurrentMembership) resources.getString(R.string.your_plan) else resources.getString(velrato.android.coaching.R.string.basic))
    }

    private fun animateTierSelectorToSilver(isCoachCurrentMembership: Boolean) {
        // The selector slides to weight 0, and the label changes only when the slide ends.
        animateTierSelectorPositionAndText(0, if (isCoachCurrentMembership) resources.getString(R.string.your_plan) else resources.getString(velrato.android.coaching.R.string.basic))
    }

    private fun animateSpaceshipToGold() {
        animateSpaceshipTo(R.drawable.ic_spaceship_gold)
    }

    private fun setSpaceshipToGold() {
        membership_spaceship.setImageResource(R.drawable.ic_spaceship_gold)
    }

    private fun animateTierColorsToGold() {
        changeTierColors(R.color.membership_tier_gold, true)
    }

    private fun setTierSelectorToGold(isCoachCurrentMembership: Boolean) {
        changeTierSelectorPositionAndText(1f, if (isCoachCurrentMembership) resources.getString(R.string.your_plan) else resources.getString(velrato.android.coaching.R.string.most_popular))
    }

    private fun animateTierSelectorToGold(isCoachCurrentMembership: Boolean) {
        animateTierSelectorPositionAndText(1, if (isCoachCurrentMembership) resources.getString(R.string.your_plan) else resources.getString(velrato.android.coaching.R.string.most_popular))
    }

    private fun animateSpaceshipToDiamond() {
        animateSpaceshipTo(R.drawable.ic_spaceship_diamond)
    }

    private fun setSpaceshipToDiamond() {
        membership_spaceship.setImageResource(R.drawable.ic_spaceship_diamond)
    }

    private fun animateTierColorsToDiamond() {
        changeTierColors(R.color.membership_tier_diamond, true)
    }

    private fun setTierSelectorToDiamond(isCoachCurrentMembership: Boolean) {
        changeTierSelectorPositionAndText(2f, if (isCoachCurrentMembership) resources.getString(R.string.your_plan) else resources.getString(R.string.best_value))
    }

    private fun animateTierSelectorToDiamond(isCoachCurrentMembership: Boolean) {
        animateTierSelectorPositionAndText(2, if (isCoachCurrentMembership) resources.getString(R.string.your_plan) else resources.getString(R.string.best_value))
    }

    /**
     * All three backgrounds get the same tint. currentTierColor is updated only after the three
     * animators have started, because each one reads it as its start colour. Updating it first
     * would make them run from the new colour to itself.
     */
    private fun changeTierColors(newColor: Int, isAnimating: Boolean) {
        changeTierColor(tier_silver_background, newColor, isAnimating)
        changeTierColor(tier_gold_background, newColor, isAnimating)
        changeTierColor(tier_diamond_background, newColor, isAnimating)
        currentTierColor = newColor
    }

    /**
     * clearAnimation clears only a view Animation and leaves earlier ValueAnimators running.
     * Example: currentTierColor gold and newColor silver fades the tint from gold to silver over
     * 200 ms. With isAnimating false the duration is 0, so the end colour is applied without a
     * visible fade. SRC_OVER draws the tint over the background drawable.
     */
    private fun changeTierColor(view: View, newColor: Int, isAnimating: Boolean) {
        view.clearAnimation()
        val startColor = ContextCompat.getColor(this, currentTierColor)
        val endColor = ContextCompat.getColor(this, newColor)
        val animationDuration = if (isAnimating) ANIMATION_DURATION_MILLIS else 0L
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
        colorAnimation.duration = animationDuration
        colorAnimation.addUpdateListener { animator ->
            val colored = DrawableCompat.wrap(view.background)
            DrawableCompat.setTint(colored, animator.animatedValue as Int)
            DrawableCompat.setTintMode(colored, PorterDuff.Mode.SRC_OVER)
        }
        colorAnimation.start()
    }

    /**
     * The slide starts from the spacer's present weight, so a tap during a slide carries on from
     * where the selector is. Example: gold to diamond animates the weight from 1 to 2 over 200 ms,
     * then sets "best value" or "your plan".
     */
    private fun animateTierSelectorPositionAndText(selectorPosition: Int, newText: String) {
        selector_space_left.clearAnimation()
        val spaceModifier = ViewWeightAnimationWrapper(selector_space_left)

        // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
        // would otherwise write the previous selection's label.
        if (this::slideAnimation.isInitialized) {
            slideAnimation.removeAllListeners()
            slideAnimation.cancel()
        }

        // The property name "weight" is resolved by reflection to getWeight and setWeight on the
        // wrapper, so those two methods must keep their names.
        slideAnimation = ObjectAnimator.ofFloat(spaceModifier, "weight", spaceModifier.getWeight(), selectorPosition.toFloat())
        slideAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                selector_text.text = newText
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        slideAnimation.duration = ANIMATION_DURATION_MILLIS
        slideAnimation.start()
    }

    /**
     * Reassigning layoutParams triggers the relayout for the new weight. A running slide animation
     * is not cancelled here.
     */
    private fun changeTierSelectorPositionAndText(weight: Float, newText: String) {
        val params = selector_space_left.layoutParams as LinearLayout.LayoutParams
        params.weight = weight
        selector_space_left.layoutParams = params
        selector_text.text = newText
    }

    /**
     * Runs in two phases: fly out with the old image, then swap the image and fly in.
     */
    private fun animateSpaceshipTo(spaceship: Int) {
        animateSpaceshipOut(spaceship)
    }

    /**
     * The fly-in starts only from this animation's end callback, so the image never changes while
     * the old spaceship is still leaving.
     */
    private fun animateSpaceshipOut(spaceship: Int) {
        membership_spaceship.clearAnimation()
        val spaceshipFlyOut = AnimationUtils.loadAnimation(this, R.anim.spaceship_fly_out)
        spaceshipFlyOut.interpolator = AccelerateInterpolator(2.5f)
        spaceshipFlyOut.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) { }
            override fun onAnimationRepeat(animation: Animation?) { }
            override fun onAnimationEnd(animation: Animation?) {
                animateSpaceshipIn(spaceship)
            }
        })
        membership_spaceship.animation = spaceshipFlyOut
    }

    /**
     * The image is swapped before the fly-in starts. Tier clicks, turned off by the animated
     * selectXTier paths, come back only from this animation's end callback.
     */
    private fun animateSpaceshipIn(spaceship: Int) {
        membership_spaceship.clearAnimation()
        membership_spaceship.setImageDrawable(ContextCompat.getDrawable(this, spaceship))
        val spaceshipFlyIn = AnimationUtils.loadAnimation(this, R.anim.spaceship_fly_in)
        spaceshipFlyIn.interpolator = DecelerateInterpolator(1.5f)
        spaceshipFlyIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) { }
            override fun onAnimationRepeat(animation: Animation?) { }
            override fun onAnimationEnd(animation: Animation?) {
                enableTierClickListeners()
            }
        })
        membership_spaceship.animation = spaceshipFlyIn
    }

    private fun disableTierClickListeners() {
        tier_silver_background.isClickable = false
        tier_gold_background.isClickable = false
        tier_diamond_background.isClickable = false
    }

    private fun enableTierClickListeners() {
        tier_silver_background.isClickable = true
        tier_gold_background.isClickable = true
        tier_diamond_background.isClickable = true
    }

    /**
     * Each call creates a new confirmation fragment that replaces whatever is in the holder.
     * commitAllowingStateLoss does not throw after state is saved, but the transaction can then be
     * lost on restore. The listener is assigned right after the asynchronous commit, before the
     * fragment is attached.
     */
    override fun showConfirmationMessage() {
        updatedMembershipConfirmation = CoachMembershipConfirmationFragment.newInstance()

        supportFragmentManager.beginTransaction().run {
            replace(membership_confirmation_holder.id, updatedMembershipConfirmation)
            commitAllowingStateLoss()
        }
        // Raises the holder above its siblings so the confirmation covers the tiers.
        membership_confirmation_holder.bringToFront()
        updatedMembershipConfirmation.listener = (object : CustomDialogFragment.Listener {
            override fun onPositiveClicked() {
                // presenter.view is this activity, so confirming closes the membership screen.
                presenter.view.finish()
            }

            override fun onNeutralClicked() {

            }

            override fun onNegativeClicked() {}

            override fun dialogClosed() {}
        })
    }

    override fun showErrorLoadingPricesMessage() {
        dialogFactory.createMessageDialogFromResource(velrato.android.coaching.R.string.error_retrieving_prices).show()
    }

    override fun showMessageMembershipBoughtOniOS() {
        // A ViewStub can be inflated only once; the shown code calls this only from onCreate.
        findViewById<ViewStub>(R.id.membership_ios).inflate()
    }

    override fun showCancelMembershipDialog() {
        // A prompt with a title and instructions; nothing is cancelled from this dialog itself.
        dialogFactory.createPromptDialog(R.string.cancel_membership, R.string.how_to_cancel_membership).show()
    }

    /**
     * With both buttons visible, the action button loses its margins and the bottom padding for
     * the navigation bar goes to the cancel button.
     */
    override fun showCancelMembershipButton() {
        cancel_membership_button.visible()
        val params = upgrade_downgrade_button.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, 0)
        upgrade_downgrade_button.requestLayout()
        cancel_membership_button.addNavigationBarPadding()
    }

    override fun hideCancelMembershipButton() {
        cancel_membership_button.gone()
        // With the cancel button gone, the action button is the one that needs the navigation bar
        // padding.
        upgrade_downgrade_button.addNavigationBarPadding()
    }

    /**
     * The presenter supplies the connected client and the flow params. The activity only provides
     * itself, because launching a billing flow needs an Activity.
     */
    override fun launchSubscriptionPurchaseFlow(
        client: BillingClient,
        params: BillingFlowParams
    ) {
        client.launchBillingFlow(this, params)
    }

    companion object {

        /**
         * Used for the tier tint and the selector slide. The spaceship animations take their
         * durations from their XML resources.
         */
        const val ANIMATION_DURATION_MILLIS = 200L

        /**
         * Carries no extras; the screen reads all membership state through the presenter's
         * interactor.
         */
        fun constructIntent(context: Context): Intent {
            return Intent(context, CoachMembershipActivity::class.java)
        }
    }
}
