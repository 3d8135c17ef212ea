/*
 * Replaces RecyclerView's remove and add animations for the body metrics list: a removed row fades
 * out over 200 ms and is then hidden, and an added row slides in from the right after a 200 ms
 * delay, so it starts as the fade ends.
 */
package velrato.android.common.presentation.progress.selector.view

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.gone

class BodyMetricsItemAnimator : DefaultItemAnimator() {
    override fun animateRemove(holder: RecyclerView.ViewHolder?): Boolean {
        // holder must be non-null here, as !! throws otherwise.
        holder!!.itemView?.let { itemView ->
            val animation = AlphaAnimation(1f, 0f)
            animation.duration = 200
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {
                }

                override fun onAnimationEnd(p0: Animation?) {
                    itemView.gone()
                }

                override fun onAnimationStart(p0: Animation?) {
                }
            })
            itemView.startAnimation(animation)
        }
        return true
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
        holder?.itemView?.let { itemView ->
            val animation = TranslateAnimation(itemView.width.toFloat(), 0f, 0f, 0f)
            animation.duration = 200
            animation.startOffset = 200
            itemView.startAnimation(animation)
        }
        return true
    }

    companion object {
    }
}
