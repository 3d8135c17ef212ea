/*
 * Base view holder for draggable rows. When a drag starts the row shrinks to 95 percent, and when
 * it ends the row returns to full size. Both changes use a 200 ms ease-in-out animation that
 * starts from the current scaleY. onRecycled is an empty hook that subclasses can override.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.presentation.widget.recyclerview.moveable.MovableViewHolder

open class CanMoveActivityItemViewHolder(view: View) : RecyclerView.ViewHolder(view),
    MovableViewHolder {
    override fun onDragFinished() {
        this.animateScale(1.0f)
    }

    override fun onDragStarted() {
        this.animateScale(0.95f)
    }

    /** Called by adapters from onViewRecycled; rows release listeners here. */
    open fun onRecycled() {}

    fun animateScale(scale: Float) {
        // Starting from the current scaleY means a drag that ends partway through the shrink
        // animates back from that size rather than jumping.
        val animator: ValueAnimator = ValueAnimator.ofFloat(this.itemView.scaleY, scale)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 200
        animator.addUpdateListener {
            run {
                val value = animator.animatedValue as Float
                // scaleX takes the same value as scaleY, so the row scales evenly and its previous
                // scaleX is ignored.
                this.itemView.scaleY = value
                this.itemView.scaleX = value
            }
        }
        animator.start()
    }
}
