/*
 * Shows a congratulations dialog that describes the coach membership tier and overlays a confetti
 * animation while it is on screen. onViewCreated injects the presenter, builds the dialog content,
 * makes this fragment the presenter's view, then reads the membership type through the presenter's
 * interactor to pick the description text and icon before showing the dialog. Confetti is added on
 * each resume and removed on each pause, with confettiView holding the current instance between
 * those calls.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.view

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.common.presentation.widget.confetti.ConfettiView
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.membership.presenter.CoachMembershipConfirmationPresenter
import velrato.android.virtuagym.presentation.widget.dialog.fragmentdialog.CustomDialogFragment
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.fragment_coach_membership_confirmation.*

import javax.inject.Inject

class CoachMembershipConfirmationFragment : CustomDialogFragment(), CoachMembershipConfirmationPresenter.View {

    @Inject
    lateinit var presenter: CoachMembershipConfirmationPresenter

    /**
     * Non-null only between startConfetti and stopConfetti; stopConfetti resets it so a later stop
     * does nothing.
     */
    var confettiView: ConfettiView? = null

    lateinit var okClickedListener: OkDialog.OkClickedListener

    private fun initClickListener() {
        val string = resources.getString(R.string.continue_text)
        // The Continue button gets an empty action here, while a tap outside the content is
        // forwarded to listener.onPositiveClicked().
        setPositiveButton(string) {}
        setOutsideFieldListener { listener.onPositiveClicked() }
    }

    private fun initTitle() {
        setTitle(R.string.congratulations)
    }

    private fun initView() {
        val dialogView = View.inflate(context, R.layout.fragment_coach_membership_confirmation, null)
        setContentView(dialogView)
    }

    private fun inject() {
        Injector.getComponent(this).inject(this)
    }

    override fun onPause() {
        super.onPause()
        // onPause follows onViewCreated, so presenter.view is this fragment by now.
        presenter.view.stopConfetti()
    }

    override fun onResume() {
        super.onResume()
        // Each resume builds a new ConfettiView, so the pause-time stop must run first to avoid
        // stacking overlays.
        presenter.view.startConfetti()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to run first because presenter is lateinit and is read below.
        inject()
        initView()
        initTitle()
        initClickListener()
        // Must be set before the branches below, which all call back through presenter.view.
        presenter.view = this

        // A type other than the three listed falls back to the silver text.
        when (presenter.coachMembershipInteractor.getCoachMembership().type) {
            CoachMembership.Type.SILVER -> presenter.view.setSilverMembershipText()
            CoachMembership.Type.GOLD -> presenter.view.setGoldMembershipText()
            CoachMembership.Type.DIAMOND -> presenter.view.setDiamondMembershipText()
            else -> presenter.view.setSilverMembershipText()
        }

        // The fallback here is the gold icon, so an unlisted type shows silver text with a gold
        // icon.
        when (presenter.coachMembershipInteractor.getCoachMembership().type) {
            CoachMembership.Type.SILVER -> presenter.view.setSilverIcon()
            CoachMembership.Type.GOLD -> presenter.view.setGoldIcon()
            CoachMembership.Type.DIAMOND -> presenter.view.setDiamondIcon()
            else -> presenter.view.setGoldIcon()
        }

        // Shown only after title, content, listeners, text and icon are in place.
        showDialog()
    }

    override fun setDiamondIcon() {
        // context!! throws if the fragment is detached when this runs.
        icon.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_coach_icon_diamond))
    }

    override fun setDiamondMembershipText() {
        // Fills the shared license template with the tier's name and that tier's maxClients.
        description.text = resources
                .getString(R.string.confirmation_license_text,
                           resources.getString(R.string.tier_diamond),
                           CoachMembership.Type.DIAMOND.maxClients)
    }

    override fun setGoldIcon() {
        icon.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_coach_icon_gold))
    }

    override fun setGoldMembershipText() {
        description.text = resources
                .getString(R.string.confirmation_license_text,
                           resources.getString(R.string.tier_gold),
                           CoachMembership.Type.GOLD.maxClients)
    }

    override fun setSilverIcon() {
        icon.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_coach_icon_silver))
    }

    override fun setSilverMembershipText() {
        description.text = resources
                .getString(R.string.confirmation_license_text,
                           resources.getString(R.string.tier_silver),
                           CoachMembership.Type.SILVER.maxClients)
    }

    override fun showDialog() {
        show()
    }

    override fun startConfetti() {
        // activity!! throws if detached; the view is built on the application context rather than
        // the activity.
        confettiView = ConfettiView(activity!!.applicationContext, null).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            ).apply {
                // MATCH_CONSTRAINT with all four edges pinned to the parent overrides the
                // MATCH_PARENT passed above and makes the overlay span the parent
                // ConstraintLayout.
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        // Index 0 draws the confetti beneath the dialog's existing children.
        dialogView.addView(confettiView, 0)
        confettiView!!.startConfetti(null)
    }

    override fun stopConfetti() {
        // The safe calls make this a no-op when startConfetti has not run; subscriptions are
        // cancelled before the view is detached.
        confettiView?.subscriptions?.unsubscribe()
        confettiView?.let { dialogView.removeView(it) }
        confettiView = null
    }

    companion object {

        /**
         * Takes no arguments; all content is derived from the injected presenter in onViewCreated.
         */
        fun newInstance(): CoachMembershipConfirmationFragment {
            return CoachMembershipConfirmationFragment()
        }
    }
}
