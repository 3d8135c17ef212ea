/*
 * Moves a frame that holds a floating action button up and down by setting its top, and scales the
 * button into view. The first layout records the laid-out top as the home position and finds the
 * button. Each later layout puts back the last stored top, so a moved position survives relayout.
 * The methods return animators without starting them, so the caller starts and combines them. When
 * a move ends, currentTop is updated so the next layout keeps the new position.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.fab;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.clans.fab.FloatingActionButton;

import velrato.android.virtuagym.presentation.animation.SimpleAnimatorListener;
import velrato.virtuagym.client.android.R;

public class ClubFinderFabContainer extends FrameLayout {

    /**
     * Guards the one-time setup in onLayout.
     */
    public boolean laidOut;

    /**
     * Assigned only during the first layout, so getScaleUpAnimator must not run before then.
     */
    public FloatingActionButton fab;

    public int originalTop;
    /**
     * Starts one club-item height above originalTop and is replaced by animateToShifted.
     */
    public int shiftedTop;

    /**
     * Null before the first layout, which sets it before it is unboxed in setTop.
     */
    public Integer currentTop;

    public ClubFinderFabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs on the first layout only, because later layouts report the moved top rather than
        // the home position.
        if (!laidOut) {
            // Retrieve the club item height in pixels
            int BUTTON_HEART_OFFSET = getResources().getDimensionPixelSize(R.dimen.club_finder_club_item_height);

            // Retrieve and store the fab view
            fab = (FloatingActionButton) findViewById(velrato.android.virtuagym.pro.theprojectphysique.R.id.fab);

            // Set the top to the top of the original location
            currentTop = getTop();

            // Calculate the shifted top height
            shiftedTop = getTop() - BUTTON_HEART_OFFSET;

            // Set the original top height
            originalTop = getTop();

            // Don't do this anymore
            laidOut = true;
        }

        // Set the top to the initial top
        setTop(currentTop);

        // Do the leg work
        super.onLayout(changed, left, top, right, bottom);
    }

    public final ValueAnimator animateTop(int endValue) {
        // The animation starts from the current top rather than a stored value, so a move begun
        // partway continues from where the view is.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getTop(), endValue);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            int animatedTopValue = (int) valueAnimator1.getAnimatedValue();
            setTop(animatedTopValue);
        });
        valueAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The update listener only calls setTop, so without this the next layout would
                // snap back to the previous stored top.
                ClubFinderFabContainer.this.currentTop = ClubFinderFabContainer.this.getTop();
            }
        });
        return valueAnimator;
    }

    public ValueAnimator animateToShifted(int offset) {
        // The shift is measured from the home position, not from the current top. For example,
        // originalTop 800 and offset 120 give a target of 680.
        shiftedTop = originalTop - offset;
        return animateTop(shiftedTop);
    }

    /**
     * Grows the button from scale 0 to 1 and makes it visible as the animation starts, so a hidden
     * button appears from nothing.
     */
    public ValueAnimator getScaleUpAnimator(){
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            fab.setScaleX(scale);
            fab.setScaleY(scale);
        });
        valueAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                fab.setVisibility(VISIBLE);
            }
        });
        return valueAnimator;
    }

    /**
     * Animates back to the top recorded on the first layout.
     */
    public ValueAnimator getToOriginal() {
        return animateTop(originalTop);
    }

}
