package velrato.android.virtuagym.presentation.widget.card.coach.activateclient

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import rx.Subscription
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.ActivateCoachClientPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Asks the coach to activate the selected client; a tap starts the manual activation of the screen that shows the
 * card (the client's detail: its warning, then the invite page). Reloaded after a finished activation.
 */
class ActivateCoachClientCard(context: Context, attrs: AttributeSet?) : BaseCardView(context, attrs), ActivateCoachClientCardPresenter.View {

    @Inject lateinit var presenter: ActivateCoachClientCardPresenter

    private var activationSubscription: Subscription? = null

    override fun injectDependencies() {
        (Injector.viewComponent(this) as DaggerFitnessViewComponent).inject(this)
    }

    override fun inflateLayout() {
        setContentView(TextView(context).apply { setText(R.string.activate_coach_client_card_text) })
    }

    override fun onContentReady() {
        title = resources.getString(R.string.activate_manually)
        presenter.view = this
        setCardClickListener { (context as? ActivateCoachClientPresenter.View)?.showActivationByCoachWarning() }
    }

    override fun loadContent() = presenter.reload()

    /** A finished activation reloads the card while it is attached. */
    override fun subscribe() {
        activationSubscription = ActivateClientBus.activationSubject.subscribe { presenter.reload() }
    }

    override fun unregister() {
        activationSubscription?.unsubscribe()
    }

    override fun showActivation() = showCard()

    override fun hideActivation() = hideCard()
}
