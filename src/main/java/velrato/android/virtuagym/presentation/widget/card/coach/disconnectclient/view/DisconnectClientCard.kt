/*
 * A card view through which a coach disconnects a client, acting as the passive view for
 * DisconnectClientCardPresenter. initViews inflates the layout, styles the bottom action card and
 * then sets itself as the presenter's view, so it must run before the presenter calls back. A
 * press on the action card goes to the presenter, which may open the confirmation dialog.
 * Confirming starts the disconnect, and the progress, error and success callbacks come back here,
 * with success passed on to the registered Listener. Views are found through a lazily built cache
 * keyed by id.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.disconnectclient.view

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.card.base.ActionCard
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.card.coach.disconnectclient.presenter.DisconnectClientCardPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Card to disconnect a client from you.
 */
class DisconnectClientCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), DisconnectClientCardPresenter.View {

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Suppress("MemberVisibilityCanPrivate")
    @Inject
    lateinit var presenter: DisconnectClientCardPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var dialogFactory: DialogFactory

    private var loadingDialog: LoadingDialog? = null
    private var listener: Listener? = null

    /**
     * Freemium coaching clubs are never restricted. For other clubs, disconnecting is restricted
     * unless the preference flag is true, and an unset flag counts as false, so it means
     * restricted.
     */
    override fun isDisconnectRestricted(): Boolean {
        return if (clubFeatures.isFreemiumCoaching()) {
            false
        } else {
            !VelratoAppBase.prefs.getBoolean("feature.enable_coaches_coach_all_clients", false)
        }
    }

    override fun injectDependencies() {
        Injector.getCoachProfileViewComponent(this).inject(this)
    }

    /**
     * This only attaches the presenter. The two picture setters below are part of the presenter's
     * View interface.
     */
    override fun loadProfilePictures() {
        presenter.attach()
    }

    override fun initViews() {
        // The layout is inflated without a parent and then installed as the card's contentView.
        val view = inflate(context, R.layout.widget_connect_to_coach_card, null)
        contentView = view
        title = resources.getString(R.string.connection)

        val dashLineView = findViewCached(R.id.dash_line) as ImageView
        dashLineView.setColorFilter(ContextCompat.getColor(context, R.color.fg_text_secondary), PorterDuff.Mode.SRC_IN)

        val explanationTitleView = findViewCached(R.id.explanation_title) as TextView
        explanationTitleView.text = resources.getString(R.string.disconnect_client)

        val explanationTextView = findViewCached(R.id.explanation_text) as TextView
        explanationTextView.text = resources.getString(R.string.disconnect_client_card_explanation)

        showBottomActionCard()
        initActionCard()

        // This is set after the action card's click listener is installed. The listener reads
        // presenter only when a press happens.
        presenter.view = this
    }

    private fun initActionCard() {
        // If the base card has no bottom action card, all of the styling below is skipped without
        // error.
        val textsCardView: ActionCard = getBottomActionCard() ?: return

        with(textsCardView) {
            setupChevron()
            setText(R.string.disconnect)
            setTextGravityAlignment(Gravity.CENTER)
            setTextColor(ContextCompat.getColor(context, R.color.error))
            setCardClickListener { presenter.onDisconnectButtonPressed() }
        }
    }

    /**
     * This does nothing if showProgress has never run, and otherwise dismisses only the most
     * recently created dialog.
     */
    override fun hideProgress() {
        loadingDialog?.dismiss()
    }

    override fun showProgress() {
        // The dialog cannot be cancelled, so it stays on screen until hideProgress dismisses it.
        loadingDialog = LoadingDialog(context, R.string.please_wait).apply {
            tintColor = accentColor.getColor()
            setCancelable(false)
            show()
        }
    }

    override fun showDisconnectConfirmation() {
        // On OK the presenter starts the disconnect and then the dialog is dismissed. Cancel only
        // cancels the dialog.
        dialogFactory.createPromptDialogWithIconAndMessage(
                iconId = R.string.dialog_coach_client_disconnect_title,
                message = resources.getString(R.string.dialog_coach_client_disconnect_message),
                positiveText = R.string.disconnect
        ).apply {
            this.listener = object : OkCancelDialog.Listener {
                override fun onOk(dialog: Dialog?) {
                    presenter.onDisconnectClicked()
                    dialog?.dismiss()
                }

                override fun onCancel(dialog: Dialog?) {
                    dialog?.cancel()
                }
            }
            show()
        }
    }

    override fun onClientDisconnected() {
        // This is a no-op until setListener has been called, because listener starts out null.
        listener?.onDisconnected()
    }

    override fun showError() {
        dialogFactory.createMessageDialogWithIcon(
                iconId = R.string.error_server_timeout,
                messageId = R.string.signuplogin_error_network_message
        ).show()
    }

    override fun setClientProfilePicture(imageId: String) {
        // The client's thumbnail fills the right-hand picture and the coach's fills the left. Each
        // is center-cropped to fit.
        imageLoader.loadThumb(imageId, ImageQualityPath.DISCONNECTED_CLIENT_THUMB_220_220).centerCrop().into(findViewCached(R.id.right_profile_picture) as RoundedImageView)
    }

    override fun setCoachProfilePicture(imageId: String) {
        imageLoader.loadThumb(imageId, ImageQualityPath.COACH_HOME_THUMB_220_220).centerCrop().into(findViewCached(R.id.left_profile_picture) as RoundedImageView)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Despite its name, this shows a network-required message dialog rather than closing the card.
     */
    override fun dismiss() {
        val errorText: String = resources.getString(R.string.error_action_requires_network)
        dialogFactory.createMessageDialog(errorText).show()
    }

    /**
     * Listener for this card.
     */
    interface Listener {
        /**
         * Is called when the client has really been disconnected.
         */
        fun onDisconnected()
    }

    /**
     * Maps each view id to the result of findViewById. The map is created on the first lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null

    protected fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // A missing id is stored as null, and get returns null for it, so findViewById runs again
        // on every later lookup of that id.
        var view: View? = viewCache!!.get(id)
        if (view == null) {
            view = this.findViewById(id)
            viewCache!!.put(id, view)
        }

        return view
    }
}
