/*
 * Drives the club finder's list, footer and floating-button animations from the numeric state kept
 * by ClubFinderStateHandler. Callers assign the public view and activity fields on the shared
 * instance before any animation method runs, since the methods dereference them directly.
 * updateAnimationForState reads the current and previous state and either flings the app bar
 * itself or starts one of the AnimatorSets created with 400L. Each set carries a
 * StateChangeListener that writes the next state into ClubFinderStateHandler when it ends, so the
 * state advances only after the motion finishes. The static listener classes reach the handler's
 * fields through a stored reference.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.BounceInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import velrato.android.virtuagym.presentation.animation.SimpleAnimatorListener;
import velrato.android.virtuagym.presentation.screen.club.finder.view.fab.ClubFinderFabContainer;
import velrato.android.virtuagym.presentation.screen.club.finder.view.footer.ClubFinderFooterContainer;
import velrato.android.virtuagym.presentation.screen.club.finder.view.list.ClubFinderListCoordinatorLayout;
import velrato.android.virtuagym.presentation.screen.club.finder.view.list.ClubFinderListLayoutBehaviour;
import velrato.android.virtuagym.pro.theprojectphysique.R;

import app.db.sql.CommonUtils;

public class ClubFinderAnimatorHandler {

    // Child views and other classes
    public ClubFinderListCoordinatorLayout listLayout;
    public ClubFinderFabContainer fabContainer;
    public ClubFinderFooterContainer footerContainer;
    public ClubFinderFooterContainer alternateFooterContainer;
    public ClubFinderActivity activity;

    // Shared instance
    public static ClubFinderAnimatorHandler instance;

    /**
     * Creates the shared handler lazily on the first call and returns that same object afterwards,
     * so view fields assigned once stay in place for every later caller until they are reassigned.
     */
    public static ClubFinderAnimatorHandler getInstance() {
        if (instance == null) {
            instance = new ClubFinderAnimatorHandler();
        }

        return instance;
    }

    /**
     * Maps the current state to a transition: 1 scrolls the list and flings the app bar, then
     * moves to 2 at once; 3 runs animateToTop, which ends in 2; 4 goes to the top when the
     * previous state was 2 and otherwise to the middle, which ends in 3. Any other value,
     * including 2, starts nothing. For example, current 4 with previous 3 calls animateToMiddle.
     */
    public void updateAnimationForState() {

        int originalState = ClubFinderStateHandler.getInstance().getCurrentState();
        int previousState = ClubFinderStateHandler.getInstance().getPreviousState();

        switch (originalState) {
            case 1:
                AppBarLayout appBarLayout = (AppBarLayout) listLayout.findViewById(R.id.appbar);
                RecyclerView clubList = (RecyclerView) listLayout.findViewById(velrato.virtuagym.client.android.R.id.club_finder_list);

                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                // The cast requires the app bar's CoordinatorLayout behaviour to be a
                // ClubFinderListLayoutBehaviour; any other behaviour throws ClassCastException,
                // and a missing behaviour yields null and fails at the fling call.
                ClubFinderListLayoutBehaviour behavior = (ClubFinderListLayoutBehaviour) layoutParams.getBehavior();

                // Scroll the list to the top and trigger the fling on the app bar ourselves.
                clubList.scrollToPosition(0);
                // The velocity is 0.45 of the app bar height times 15, negated: a 200 px bar gives
                // -(90 × 15) = -1350. consumed is passed as false, reporting that the list did not
                // take the fling.
                behavior.onNestedFling(listLayout, appBarLayout, null, 0, -(appBarLayout.getHeight() * 0.45F) * 15.0F, false);
                // State 2 is written right away, without waiting for the fling to settle, so a
                // second call in quick succession sees 2 and starts nothing.
                ClubFinderStateHandler.getInstance().setState(2);
            break;

            case 3:
                animateToTop();
            break;

            case 4 :
                if (previousState == 2) {
                    animateToTop();

                } else {
                    animateToMiddle();
                }
            break;
        }
    }

    /**
     * Slides the main footer up and the alternate footer down together, shifting the fab by the
     * main footer's measured height; the end listener sets state 3. getMeasuredHeight reads 0
     * before the footer's first measure pass, and then the fab shift amount is 0.
     */
    public void animateToMiddle() {

        AnimatorSet animatorSet = CommonUtils.createAnimatorSetWithDuration(400L);
        int cardHeight = footerContainer.getMeasuredHeight();

        animatorSet.playTogether(fabContainer.animateToShifted(cardHeight),
                alternateFooterContainer.getSlideDownAnimator(),
                footerContainer.getSlideUpAnimator());

        animatorSet.addListener(new StateChangeListener(3));
        animatorSet.start();
    }

    /**
     * Each play call without chaining adds its animator to the set with no ordering, so the list
     * and activity bottom animators start alongside the later playTogether pair. The footer whose
     * card slides up decides the end state: the alternate footer ends in 4 and the main footer
     * ends in 3. The fab shift uses that same footer's measured height.
     */
    public void animateToBottom() {

        AnimatorSet animatorSet = CommonUtils.createAnimatorSetWithDuration(400L);

        animatorSet.play(listLayout.getToBottomAnimator());

        Animator animator = activity.getToBottomAnimator(activity.getBottomPosition());
        animatorSet.play(animator);

        if (activity.usesAlternateFooter()) {
            int cardHeight = alternateFooterContainer.getMeasuredHeight();
            animatorSet.playTogether(alternateFooterContainer.getSlideUpAnimator(), fabContainer.animateToShifted(cardHeight));
            animatorSet.addListener(new StateChangeListener(4));
        } else {
            int cardHeight = footerContainer.getMeasuredHeight();
            animatorSet.playTogether(footerContainer.getSlideUpAnimator(), fabContainer.animateToShifted(cardHeight));
            animatorSet.addListener(new StateChangeListener(3));
        }

        animatorSet.start();
    }

    /**
     * Returns the list and the activity to their top positions while sliding down whichever footer
     * the activity uses and moving the fab back through getToOriginal; the set always ends in
     * state 2.
     */
    public void animateToTop() {

        AnimatorSet animatorSet = CommonUtils.createAnimatorSetWithDuration(400L);

        animatorSet.playTogether(listLayout.getToTopAnimator(), activity.getToTopAnimator());

        if (activity.usesAlternateFooter()) {
            animatorSet.playTogether(alternateFooterContainer.getSlideDownAnimator(), fabContainer.getToOriginal());
        } else {
            animatorSet.playTogether(footerContainer.getSlideDownAnimator(), fabContainer.getToOriginal());
        }

        animatorSet.addListener(new StateChangeListener(2));
        animatorSet.start();
    }

    // ANIMATION LISTENERS

    /**
     * Sets the given finder state once the animation has ended.
     */
    public class StateChangeListener extends SimpleAnimatorListener {

        /**
         * State value written to ClubFinderStateHandler when the animation finishes; it is public
         * and mutable, so changing it before the end changes which state is stored.
         */
        public int state;

        public StateChangeListener(int state) {
            this.state = state;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Android also calls onAnimationEnd after a cancel, so a cancelled animation still
            // records this state.
            ClubFinderStateHandler.getInstance().setState(state);
        }
    }

    // Scales the fab back up with a bounce once the previous animation has ended.
    public static class FabScaleUpListener extends SimpleAnimatorListener {
        /**
         * Handler whose fabContainer provides the scale-up animator; the StateChangeListener
         * created below is bound to this handler.
         */
        public final ClubFinderAnimatorHandler handler;

        public FabScaleUpListener(final ClubFinderAnimatorHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Starts the fab's scale-up 200 ms after the preceding animation ends; with a 400 ms
            // duration the bounce finishes about 600 ms after that end, and its own
            // StateChangeListener then sets state 2.
            ValueAnimator animator = this.handler.fabContainer.getScaleUpAnimator();
            animator.setInterpolator(new BounceInterpolator());
            animator.setDuration(400L);
            animator.setStartDelay(200L);
            // handler.new is required because StateChangeListener is an inner class and this class
            // is static, so it has no enclosing instance of its own.
            animator.addListener(this.handler.new StateChangeListener(2));
            animator.start();
        }
    }

    // Scrolls the club list to the top and flings the app bar once the animation has ended.
    public static class ListScrollToTopListener extends SimpleAnimatorListener {
        /**
         * Handler whose listLayout holds the app bar and club list looked up when the animation
         * ends.
         */
        public final ClubFinderAnimatorHandler handler;

        public ListScrollToTopListener(final ClubFinderAnimatorHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            AppBarLayout appBarLayout = (AppBarLayout) this.handler.listLayout.findViewById(R.id.appbar);
            RecyclerView clubList = (RecyclerView) this.handler.listLayout.findViewById(velrato.virtuagym.client.android.R.id.club_finder_list);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            ClubFinderListLayoutBehaviour behavior = (ClubFinderListLayoutBehaviour) layoutParams.getBehavior();
            clubList.scrollToPosition(0);
            // Same fling as state 1 in updateAnimationForState, for example -1350 for a 200 px app
            // bar, but this listener writes no state.
            behavior.onNestedFling(this.handler.listLayout, appBarLayout, null, 0.0F, -(((float) appBarLayout.getHeight() * 0.45F) * 15.0F), false);
        }
    }

}
