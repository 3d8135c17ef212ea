package velrato.android.virtuagym.presentation.screen.club.finder.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import velrato.android.virtuagym.presentation.screen.club.finder.view.footer.ClubFinderFooterGestureListener;

/**
 * GestureDetector that lets the footer gesture listener handle the up event.
 */
public class DragAndTapGestureDetector extends GestureDetector {

    public final ClubFinderFooterGestureListener footerGestureListener;

    public DragAndTapGestureDetector(Context context, ClubFinderFooterGestureListener listener) {
        // The listener gets every event except the up event through the base detector.
        super(context, listener);

        footerGestureListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // The up event goes only to the footer listener, all others to the default handling.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Returning the footer listener's result leaves the base detector without the up
            // event, so its own tap and fling handling on release does not run.
            return footerGestureListener.dispatchFooterGesture();
        }

        return super.onTouchEvent(ev);
    }
}
