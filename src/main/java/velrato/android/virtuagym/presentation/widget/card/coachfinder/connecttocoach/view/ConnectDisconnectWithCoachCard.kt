/*
 * Renders the coach-connection card and implements the presenter's View interface, so the
 * presenter both receives user actions and calls back into this card. initView inflates the
 * layout, sets the title and registers the card with the presenter. setCardState then switches the
 * visuals among three states, and the picture setters fill the two avatars. Connecting takes one
 * confirmation before connectWithCoach runs. Disconnecting takes two in a row: OK on the first
 * dialog opens the credits dialog, and only OK there calls leaveCoach. The lateinit fields are
 * filled by injectDependencies and must not be read before it has run.
 */
package velrato.android.virtuagym.presentation.widget.card.coachfinder.connecttocoach.view

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.card.coachfinder.connecttocoach.presenter.ConnectDisconnectWithCoachCardPresenter
import velrato.virtuagym.client.android.R

import javax.inject.Inject

class ConnectDisconnectWithCoachCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), ConnectDisconnectWithCoachCardPresenter.View {

    /**
     * The three display modes that setCardState chooses between on each call; the card keeps no
     * state field of its own.
     */
    enum class State {
        CONNECTED_WITH_COACH, CONNECTED_WITH_OTHER_COACH, NOT_CONNECTED
    }

    companion object

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var presenter: ConnectDisconnectWithCoachCardPresenter
    @Inject lateinit var dimensionConverter: DimensionConverter
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var clubFeatures: ClubFeatures

    override fun injectDependencies() {
        Injector.viewComponent(this).inject(this)
    }

    /**
     * Returns true only when the user has no employee clubs, so a user with at least one employee
     * club gets false.
     */
    override fun isCoachConnectionAllowed(): Boolean = !userDetails.hasEmployeeClubs()

    override fun subscribeToCoachDetailsEvents() {
        presenter.subscribeToCoachDetailsEvents()
    }

    override fun showConnectConfirmDialog(coachName: String) {
        val dialogMessage = resources.getString(R.string.connect_with_coach_explanation, coachName)
        // The dialog title and the positive button both use the connect string, and the presenter
        // is asked to connect only after OK is pressed.
        showOptionDialog(R.string.connect, dialogMessage, R.string.connect) {
            presenter.connectWithCoach()
        }
    }

    override fun initView() {
        val view = View.inflate(context, R.layout.widget_connect_to_coach_card, null)
        setContentView(view)
        title = resources.getString(R.string.connection)
        presenter.setView(this)
    }

    /**
     * Shared builder for every confirmation prompt here. Cancel only closes the dialog and runs
     * nothing, while OK closes it and then invokes the callback.
     */
    fun showOptionDialog(@StringRes titleResourceId: Int, message: String, @StringRes positiveButtonText: Int, onOkButtonClickListener: () -> Unit) {
        val prompt = dialogFactory.createPromptDialogWithIconAndMessage(titleResourceId, message, positiveButtonText)
        prompt.listener = object : OkCancelDialog.Listener {
            override fun onCancel(dialog: Dialog?) {
                // The dialog is nullable, so a null dialog is simply skipped.
                dialog?.cancel()
            }

            override fun onOk(dialog: Dialog?) {
                // The prompt is dismissed before the callback runs, so in the disconnect flow the
                // first prompt is closed before the callback opens the credits prompt.
                dialog?.dismiss()
                onOkButtonClickListener()
            }
        }
        prompt.show()
    }

    override fun showErrorDialog() {
        dialogFactory.createMessageDialog(resources.getString(R.string.error_something_wrong_try_again)).show()
    }

    override fun showDisconnectConfirmDialog(coachName: String) {
        val dialogMessage = resources.getString(R.string.question_disconnect_coach, coachName)
        showOptionDialog(R.string.connect_to_coach_card_title_connected, dialogMessage, R.string.disconnect) {
            // First step of the disconnect flow. This leaves through the presenter's view, using
            // the first name from the presenter's coachProfile, to open the credits confirmation;
            // nothing is disconnected yet.
            presenter.view.showDisconnectConfirmCreditDialog(presenter.coachProfile.firstName)
        }
    }

    override fun showDisconnectConfirmCreditDialog(coachName: String) {
        val dialogMessage = resources.getString(R.string.disconnect_coach_explanation, coachName)
        showOptionDialog(R.string.credits, dialogMessage, R.string.disconnect) {
            // Second and final disconnect step: only this OK asks the presenter to leave the
            // coach.
            presenter.leaveCoach()
        }
    }

    /**
     * Each branch sets the dash-line tint and both explanation texts. It also either hides the
     * bottom action card or restores it together with full avatar alpha, so switching between
     * states never leaves stale visuals behind.
     */
    override fun setCardState(state: ConnectDisconnectWithCoachCard.State) {

        when (state) {
            ConnectDisconnectWithCoachCard.State.CONNECTED_WITH_COACH -> {
                // In the connected state the dash line takes the card's accent colour; the other
                // two states use the secondary text colour.
                findViewById<ImageView>(R.id.dash_line).setColorFilter(accentColor.color, PorterDuff.Mode.SRC_IN)
                findViewById<TextView>(R.id.explanation_title).setText(R.string.connect_to_coach_card_title_connected)
                findViewById<TextView>(R.id.explanation_text).setText(R.string.connect_to_coach_explanation_connected)
                viewChangedToConnected()
                bottomActionCard?.apply {
                    setText(R.string.disconnect)
                    // The disconnect action is shown in the error colour, while the connect action
                    // in NOT_CONNECTED uses the accent colour.
                    setTextColor(ContextCompat.getColor(context, R.color.error))
                    setTextGravityAlignment(Gravity.CENTER)
                    setupChevron()
                    // This state and NOT_CONNECTED send clicks to the same presenter method, and
                    // the presenter chooses the action to take.
                    setCardClickListener { presenter.onActionButtonClicked() }
                }
            }
            ConnectDisconnectWithCoachCard.State.CONNECTED_WITH_OTHER_COACH -> {
                // The profile pictures are dimmed only here; the other states set their alpha
                // back to full.
                findViewById<RoundedImageView>(R.id.left_profile_picture).alpha = 0.6f
                findViewById<RoundedImageView>(R.id.right_profile_picture).alpha = 0.6f
                findViewById<ImageView>(R.id.dash_line).setColorFilter(ContextCompat.getColor(context, R.color.fg_text_secondary), PorterDuff.Mode.SRC_IN)
                findViewById<TextView>(R.id.explanation_title).setText(R.string.connect_to_coach_card_title_connect)
                findViewById<TextView>(R.id.explanation_text).setText(R.string.connect_to_coach_explanation_cannot)

                // With no action available, the bottom card is hidden. viewChangedToConnected
                // makes it visible again when a later call selects another state.
                bottomActionCard?.gone()
            }
            ConnectDisconnectWithCoachCard.State.NOT_CONNECTED -> {
                findViewById<ImageView>(R.id.dash_line).setColorFilter(ContextCompat.getColor(context, R.color.fg_text_secondary), PorterDuff.Mode.SRC_IN)
                findViewById<TextView>(R.id.explanation_title).setText(R.string.connect_to_coach_card_title_connect)
                findViewById<TextView>(R.id.explanation_text).setText(R.string.connect_to_coach_explanation_connect)
                // Restores full avatar alpha and shows the bottom card in case an earlier call
                // chose the other-coach state.
                viewChangedToConnected()
                bottomActionCard?.apply {
                    setText(R.string.connect_to_coach_card_connect)
                    setTextColor(accentColor.color)
                    setTextGravityAlignment(Gravity.CENTER)
                    setupChevron()
                    setCardClickListener { presenter.onActionButtonClicked() }
                }
            }
        }
    }

    override fun setUserProfilePicture(url: String) {
        // The user picture is loaded from a full URL, and on failure the gender-neutral drawable
        // is shown.
        imageLoader.load(url)
                .centerCrop()
                .error(R.drawable.ic_gender_neutral)
                .into(findViewById<RoundedImageView>(R.id.left_profile_picture))
    }

    override fun setCoachProfilePicture(imageId: String) {
        // The coach picture is resolved from an image id at a fixed 220×220 quality path rather
        // than from a URL.
        imageLoader.loadImage(imageId, ImageQualityPath.COACH_HOME_THUMB_220_220)
                .centerCrop()
                .error(R.drawable.ic_gender_neutral)
                .into(findViewById<RoundedImageView>(R.id.right_profile_picture))
    }

    /**
     * Undoes what CONNECTED_WITH_OTHER_COACH changes by restoring both avatars to full opacity and
     * showing the bottom action card.
     */
    private fun viewChangedToConnected() {
        findViewById<RoundedImageView>(R.id.left_profile_picture).alpha = 1f
        findViewById<RoundedImageView>(R.id.right_profile_picture).alpha = 1f
        bottomActionCard?.visible()
    }
}
