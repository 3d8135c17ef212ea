package velrato.android.virtuagym.presentation.screen.club.finder.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.BounceInterpolator;

import velrato.android.virtuagym.presentation.animation.SimpleAnimatorListener;

// Scales the fab back up with a bounce once the previous animation has ended.
public class ClubFinderAnimatorHandler$1 extends SimpleAnimatorListener {
    public final ClubFinderAnimatorHandler handler;

    public ClubFinderAnimatorHandler$1(final ClubFinderAnimatorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A new scale-up animator starts from this callback, and state 2 is set only after the
        // bounce ends, 200 ms delay plus 400 ms later.
        ValueAnimator animator = this.handler.fabContainer.getScaleUpAnimator();
        animator.setInterpolator(new BounceInterpolator());
        animator.setDuration(400L);
        animator.setStartDelay(200L);
        animator.addListener(this.handler.new StateChangeListener(2));
        animator.start();
    }
}
