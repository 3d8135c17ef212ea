/*
 * Makes newly added RecyclerView rows grow from their centre with an overshooting scale, then
 * still hands the add to the default animator.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.select.view.selectedclientlist

import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom item animator that animates added items using a bouncy scale animation
 */
class SelectedClientListItemAnimator : DefaultItemAnimator() {

    override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
        holder?.itemView?.run {
            // Scales both axes from 0 to 1 around the view's own centre, pivot 0.5 of its size.
            val scaleAnim = ScaleAnimation(
                0f, 1f,
                0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnim.interpolator = OvershootInterpolator(2f)
            scaleAnim.duration = 300L
            // Waits 200 ms before starting, and fillAfter keeps the full size after the 300 ms run
            // ends.
            scaleAnim.startOffset = 200L
            scaleAnim.fillAfter = true

            startAnimation(scaleAnim)
        }
        // The default add animation also runs, and its result is returned.
        return super.animateAdd(holder)
    }
}
