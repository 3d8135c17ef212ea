package velrato.android.virtuagym.presentation.screen.club.finder.view.list;

import android.animation.AnimatorSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderAnimatorHandler;
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderStateHandler;
import velrato.virtuagym.client.android.R;

import org.jetbrains.annotations.NotNull;

/**
 * App bar behaviour that first moves the whole list container and only then scrolls the app bar,
 * snapping on release.
 */
public class ClubFinderListLayoutBehaviour extends AppBarLayout.Behavior {
    public RecyclerView recyclerView;

    /**
     * state: 0 while the container is at the top and the app bar scrolls, 1 while the container
     * itself is moved. direction: 0 for a downward drag, 1 for an upward drag.
     */
    public int state, direction;

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        boolean result = false;

        AppBarLayout appBarLayout = child;

        // On release the touch is intercepted only when the app bar is partly collapsed, so it can
        // snap to one end.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            boolean atTop = parent.getTop() == 0 && appBarLayout.getTop() == 0;
            boolean atBottom = parent.getTop() == 0 && appBarLayout.getTop() ==
                    -appBarLayout.getHeight();

            // Only intercept the touch when the app bar is neither fully expanded nor fully collapsed
            result = !(atTop || atBottom);
        } else {
            result = super.onInterceptTouchEvent(parent, appBarLayout, ev);
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {

        AppBarLayout appBarLayout = child;

        final ClubFinderAnimatorHandler animatorHandler = ClubFinderAnimatorHandler.getInstance();
        // With the container at the top, a fling drives the app bar fully open or closed depending
        // on the last drag direction.
        if (state == 0) {

            ClubFinderStateHandler stateHandler = ClubFinderStateHandler.getInstance();
            if (direction == 0) {
                float dx = 0;
                float desiredVelocity = 15;
                // A negative velocity expands the app bar; for example with a height of 400, -(400
                // * 0.45) * 15 gives -2700.
                float startVelocity = -(appBarLayout.getHeight() * 0.45f) * desiredVelocity;

                // Image list is big, animate to small state
                onNestedFling(parent, appBarLayout, null, dx, startVelocity, false);

                stateHandler.setState(2);
            } else {
                if (direction == 1) {
                    float dx = 0;
                    float desiredVelocity = 1;
                    // A positive, smaller velocity collapses it; with a height of 400 this gives
                    // 180.
                    float startVelocity = (appBarLayout.getHeight() * 0.45f) * desiredVelocity;
                    onNestedFling(parent, appBarLayout, null, dx, startVelocity, true);
                    stateHandler.setState(1);
                }
            }
        } else if (state == 1) {
            if (direction == 0) {
                animatorHandler.animateToBottom();
            } else if (direction == 1) {
                animatorHandler.animateToTop();
            }
        }

        return super.onTouchEvent(parent, appBarLayout, ev);
    }

    @Override
    public void onNestedPreScroll(@NotNull CoordinatorLayout coordinatorLayout,
                                  @NotNull AppBarLayout child, @NotNull View target, int dx, int dy,
                                  @NotNull int[] consumed) {
        // The list is looked up lazily, on the first nested scroll.
        if (this.recyclerView == null) {
            this.recyclerView = (RecyclerView) coordinatorLayout.findViewById(R.id.club_finder_list);
        }

        // A dy of 0 keeps the previous direction.
        if (dy < 0) {
            direction = 0;
        } else if (dy > 0) {
            direction = 1;
        }

        // Scrolling down while both the app bar and the coordinator layout are at the top
        boolean recyclerViewIsAtTop = dy < 0 && child.getTop() == 0 && coordinatorLayout.getTop()
                == 0;

        // The coordinator layout has been moved down from the top
        boolean coordinatorViewIsAtTop = coordinatorLayout.getTop() > 0;

        // Move the coordinatorLayout instead of scrolling the recyclerView
        if (recyclerViewIsAtTop || coordinatorViewIsAtTop) {
            state = 1;
            // The top is clamped at 0 so the container never goes above the screen; the list
            // scroll is stopped so only the container moves. The top is also stored, so a layout
            // pass keeps it.
            int translation = coordinatorLayout.getTop() - dy;
            if (translation < 0) {
                translation = 0;
            }

            coordinatorLayout.setTop(translation);
            ((ClubFinderListCoordinatorLayout) coordinatorLayout).currentTop = translation;
            recyclerView.stopScroll();
        } else {
            // The app bar scrolls only while the container sits at the top.
            if (coordinatorLayout.getTop() == 0) {
                state = 0;
                super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
            }
        }
    }


}
