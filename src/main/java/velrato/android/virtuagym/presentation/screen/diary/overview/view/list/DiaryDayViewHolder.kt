/*
 * Base holder shared by the diary day list rows. It sets a row's left margin to one of two
 * keylines. For items flagged as newly added, it slides the row in from the right edge of the
 * screen once, then clears the flag on the item so later binds leave it still.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView
import velrato.android.coaching.R
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryDayItem

open class DiaryDayViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Uses keyline2 when useKeyline2 is true, else keyline1. The view's layout params must be
     * RecyclerView.LayoutParams or the cast throws. Writing layoutParams back is what makes the
     * changed margin take effect.
     */
    fun setKeylineMargin(view: View, useKeyline2: Boolean) {
        val keylineResource = if (useKeyline2) R.dimen.keyline2 else R.dimen.keyline1
        val viewLayoutParams = view.layoutParams as RecyclerView.LayoutParams
        // getDimension returns pixels as a float, and toInt drops the fraction.
        viewLayoutParams.leftMargin = itemView.resources.getDimension(keylineResource).toInt()
        view.layoutParams = viewLayoutParams
    }

    fun showDisplayAnimation(item: DiaryDayItem) {
        if (item.isNewAdded) {
            val metrics = DisplayMetrics()
            val windowManager = itemView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            // The start offset is the display width, so the row begins fully off-screen to the
            // right. On a 1080 px wide display it moves from x 1080 to 0.
            var from: Float = (metrics.widthPixels).toFloat()
            val to = 0f

            val animation = TranslateAnimation(from, to, 0.0f, 0.0f)
            animation.interpolator = DecelerateInterpolator(3.0f)

            // Waits 750 ms, then runs for 200 ms, so the row settles about 950 ms after
            // startAnimation.
            animation.startOffset = 750
            animation.duration = 200

            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    // Clearing the flag on the shared item model stops later binds of the same
                    // item from replaying the slide-in.
                    item.isNewAdded = false
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })

            itemView.startAnimation(animation)
        }
    }

    companion object
}
