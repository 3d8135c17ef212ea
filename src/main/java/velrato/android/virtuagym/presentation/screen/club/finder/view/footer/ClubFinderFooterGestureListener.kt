/*
 * Classifies touches on the club finder footer as a tap or an upward drag and posts the matching
 * ClubFinderBus event. onDown and onScroll record the latest action and scroll direction.
 * dispatchFooterGesture reads those fields afterwards, posting sOnFooterSingleTapUp if no scroll
 * followed the down, or sOnFooterDraggedUp if the last scroll moved upward.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.footer

import android.view.GestureDetector
import android.view.MotionEvent
import com.belvevia.certificatetransparency.postToBus
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderBus

class ClubFinderFooterGestureListener: GestureDetector.SimpleOnGestureListener() {

    /**
     * This is overwritten by each onDown and onScroll, so it reflects the most recent gesture
     * callback.
     */
    var lastTouchAction: Int = MotionEvent.ACTION_DOWN
    var lastScrollDirection: Int = 0
    var bus: ClubFinderBus = ClubFinderBus()

    fun dispatchFooterGesture(): Boolean {

        val isTap = lastTouchAction == MotionEvent.ACTION_DOWN
        val isDrag = lastTouchAction == MotionEvent.ACTION_MOVE

        if (isTap) {
            postToBus(ClubFinderBus.sOnFooterSingleTapUp, null)
        } else if (isDrag && this@ClubFinderFooterGestureListener.lastScrollDirection == 1) {
            postToBus(ClubFinderBus.sOnFooterDraggedUp, null)
        }

        // True is returned in every case, including when neither event was posted.
        return true
    }

    override fun onDown(event: MotionEvent): Boolean {
        // Returning true from onDown is what lets GestureDetector go on to deliver scroll events.
        lastTouchAction = event.action
        return true
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        lastTouchAction = e2.action

        // GestureDetector reports distanceY as previous y minus current y, so a positive value
        // means the finger moved up and sets direction 1. A zero value leaves the earlier
        // direction unchanged.
        if (distanceY < 0) {
            lastScrollDirection = 0
        } else if (distanceY > 0) {
            lastScrollDirection = 1
        }
        return true
    }
}
