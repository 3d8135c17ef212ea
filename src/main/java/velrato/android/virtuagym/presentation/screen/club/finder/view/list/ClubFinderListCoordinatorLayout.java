/*
 * Holds the club list and moves it vertically by setting its top. The first layout places it at
 * the display height and gives the app bar a ClubFinderListLayoutBehaviour. Each later layout puts
 * back the stored top. Animations run from the current top to the screen bottom or to 0 and store
 * the final top when they end. That behaviour also writes currentTop while dragging, so the stored
 * top is shared between the two classes.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.list;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import velrato.android.virtuagym.presentation.animation.SimpleAnimatorListener;
import velrato.android.virtuagym.pro.theprojectphysique.R;

public class ClubFinderListCoordinatorLayout extends CoordinatorLayout {

    public boolean laidOut;
    public int screenHeight;
    public Integer currentTop;

    public ClubFinderListCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        if (!laidOut) {
            screenHeight = getResources().getDisplayMetrics().heightPixels;
            // Starting at the display height keeps the list below the visible area until it is
            // animated up.
            currentTop = screenHeight;

            // Set the behaviour layout params
            View appBarLayout = findViewById(R.id.appbar);
            // A child with the appbar id must exist and have CoordinatorLayout params; otherwise
            // this throws.
            CoordinatorLayout.LayoutParams coordinatorLayoutParams = (LayoutParams) appBarLayout.getLayoutParams();
            coordinatorLayoutParams.setBehavior(new ClubFinderListLayoutBehaviour());
            appBarLayout.setLayoutParams(coordinatorLayoutParams);

            laidOut = true;
        }

        // Puts back the stored position, because the parent's layout would otherwise reset the
        // top.
        setTop(currentTop);

        super.onLayout(changed, l, t, r, b);
    }

    public final ValueAnimator animateTop(int endValue) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getTop(), endValue);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedTopValue = (int) animation.getAnimatedValue();
                setTop(animatedTopValue);
            }
        });
        valueAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without this, a later layout would restore the top from before the animation.
                currentTop = ClubFinderListCoordinatorLayout.this.getTop();
            }
        });
        return valueAnimator;
    }

    public ValueAnimator getToBottomAnimator() {
        return animateTop(screenHeight);
    }

    public ValueAnimator getToTopAnimator() {
        // A top of 0 places the list against its parent's top edge.
        return animateTop(0);
    }

}
