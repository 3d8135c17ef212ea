/*
 * Shows an explore card, offered only when the club's features enable it, that opens one audio
 * destination. injectDependencies fills the lateinit collaborators and must run before isAvailable
 * or setupContent read them. Both the button and the card itself call openMindvibe, which logs one
 * click event and then follows a deep link for pro users or shows an upgrade dialog to everyone
 * else.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.mindvibe

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import com.belvevia.certificatetransparency.setOnClick
import dagger.internal.Preconditions
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.widget_mindvibe_card.view.*
import javax.inject.Inject

class MindvibeCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs) {

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var deeplinkHandler: DeeplinkHandler
    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject
    lateinit var becomeProController: BecomeProController

    override fun isAvailable(): Boolean {
        return clubFeatures.isMindvibeEnabled
    }

    override fun injectDependencies() {
        // Each @Inject field is assigned by hand from the component, so a field added above must
        // also be assigned here or it stays uninitialised.
        val fitnessViewComponent = Injector.viewComponent(this)
        (fitnessViewComponent as DaggerFitnessViewComponent).let {
            // Throws with this message if the component returns null, so accentColor is non-null
            // by the time setupContent tints the button.
            accentColor = Preconditions.checkNotNull(
                it.applicationComponent.accentColor(),
                "Cannot return null from a non-@Nullable component method"
            )
            navigator = it.navigator()
            userDetails = it.userDetails()
            clubFeatures = it.clubFeatures()
            deeplinkHandler = it.deeplinkHandler()
            analyticsInteractor = it.firebaseAnalyticsInteractor()
            becomeProController = it.becomeProController()
        }
    }

    override fun onContentReady() {
    }

    override fun setupContent() {
        val inflatedView = View.inflate(context, R.layout.widget_mindvibe_card, null)
        setContentView(inflatedView)

        button.setTextColor(accentColor.color)
        button.setOnClick { openMindvibe(this@MindvibeCard) }

        setCardClickListener {
            openMindvibe(this@MindvibeCard)
        }
    }

    companion object {
        /**
         * Kept in the companion with the card passed in; it reads every collaborator from that
         * card, so the card must already be injected.
         */
        private fun openMindvibe(card: MindvibeCard) {
            val parameters = AnalyticsParameterBuilder()
            parameters.addParameter(
                AnalyticsParameterEvent.CONTENT_TYPE, "mindvibe"
            )
            // The click is tracked before the pro check, so it is logged for pro and non-pro users
            // alike.
            card.analyticsInteractor.trackActionWithParameters(
                AnalyticsEvent.ACTION_EXPLORE_ITEM_CLICK, parameters
            )

            if (card.userDetails.isProUser()) {
                // The URL is a string resource, so it can differ per locale, and it goes through
                // the deep link handler rather than being opened directly.
                val url = card.resources.getString(R.string.mindvibe_localized_audio_url)
                val uri = Uri.parse(url)
                card.deeplinkHandler.handleDeepLink(uri)
            } else {
                // Non-pro users get the upgrade dialog; only if they ask to upgrade does the
                // listener navigate, passing the message type's translation.
                val upgradeRequestCallback = object : BecomeProController.Listener {
                    override fun onUpgradeRequested(messageType: BecomeProController.BecomeProMessageType) {
                        card.navigator.navigateToBecomePro(messageType.translation)
                    }
                }
                card.becomeProController.showBecomeProDialog(
                    BecomeProController.BecomeProMessageType.MINDVIBE, upgradeRequestCallback
                )
            }
        }
    }
}
