package velrato.android.virtuagym.presentation.screen.challenge.overview.grid

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import rx.Subscription
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.screen.challenge.overview.ChallengeAdapterBus
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/** A challenge tile of the overview grid; a tap posts the challenge on the ChallengeAdapterBus. */
class ChallengeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @Inject lateinit var imageLoader: ImageLoader

    var challenge: Challenge? = null
    var countdownTimer: Subscription? = null

    private val textLeft: TextView get() = itemView.findViewById(R.id.text_left)

    init {
        imageLoader = (Injector.viewComponent(itemView) as DaggerFitnessViewComponent).createImageLoader()
    }

    /** Stops the countdown of the previous challenge and clears its time text. */
    fun reset() {
        countdownTimer?.unsubscribe()
        countdownTimer = null
        textLeft.text = ""
    }

    fun showNoTimeLeft() {
        gone(textLeft)
    }

    /** Shows the time left of the bound challenge as h:mm:ss; stops ticking once it has ended. */
    fun updateRemainingTime() {
        val secondsLeft = challenge?.secondsLeft ?: 0
        if (secondsLeft < 1) {
            reset()
            showNoTimeLeft()
            return
        }
        visible(textLeft)
        textLeft.text = String.format("%d:%02d:%02d", secondsLeft / 3600, secondsLeft % 3600 / 60, secondsLeft % 60)
    }

    fun bindItemClickListener() = View.OnClickListener {
        challenge?.let { ChallengeAdapterBus.challengeSubject.onNext(it) }
    }
}
