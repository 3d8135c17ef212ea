/*
 * Slides a footer between a place just below the screen and its laid-out position by setting its
 * top. The first layout records the laid-out top and moves the footer to the display height, so it
 * starts out of view. Later layouts put back the last stored top. The returned animators make the
 * footer visible when they start and store the final top when they end.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.footer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import velrato.android.virtuagym.presentation.animation.SimpleAnimatorListener;

public class ClubFinderFooterContainer extends LinearLayout {

    public boolean laidOut;
    public int screenHeight;
    public int originalTop;

    public Integer currentTop;

    public ClubFinderFooterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!laidOut) {

            screenHeight = getResources().getDisplayMetrics().heightPixels;
            // Setting the top to the display height places the footer's top edge at the bottom of
            // the screen.
            currentTop = screenHeight;
            originalTop = getTop();

            laidOut = true;
        }

        setTop(currentTop);
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Takes an explicit start value, so the slide always begins at that end even if the footer is
     * somewhere else.
     */
    public final ValueAnimator animateTop(int startValue, int endValue) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            int animatedTopValue = (int) valueAnimator1.getAnimatedValue();
            setTop(animatedTopValue);
        });
        valueAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Stores the final top so the next layout keeps the footer where the animation
                // left it.
                ClubFinderFooterContainer.this.currentTop = ClubFinderFooterContainer.this.getTop();
            }
        });
        return valueAnimator;
    }

    public ValueAnimator getSlideDownAnimator() {
        return animateTop(originalTop, screenHeight);
    }

    public ValueAnimator getSlideUpAnimator() {
        // For example, with screenHeight 1920 and originalTop 1500, the top moves from 1920 to
        // 1500.
        return animateTop(screenHeight, originalTop);
    }
}
