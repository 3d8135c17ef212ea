package velrato.android.virtuagym.presentation.screen.club.finder.view;

import android.animation.Animator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import velrato.android.virtuagym.presentation.animation.SimpleAnimatorListener;
import velrato.android.virtuagym.presentation.screen.club.finder.view.list.ClubFinderListLayoutBehaviour;
import velrato.android.virtuagym.pro.theprojectphysique.R;

// Scrolls the club list to the top and flings the app bar once the animation has ended.
public class ClubFinderAnimatorHandler$2 extends SimpleAnimatorListener {
    public final ClubFinderAnimatorHandler handler;

    public ClubFinderAnimatorHandler$2(final ClubFinderAnimatorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Same scroll and fling as state 1 of updateAnimationForState, but it sets no state
        // afterwards.
        AppBarLayout appBarLayout = (AppBarLayout) this.handler.listLayout.findViewById(R.id.appbar);
        RecyclerView clubList = (RecyclerView) this.handler.listLayout.findViewById(velrato.virtuagym.client.android.R.id.club_finder_list);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        ClubFinderListLayoutBehaviour behavior = (ClubFinderListLayoutBehaviour) layoutParams.getBehavior();
        clubList.scrollToPosition(0);
        // The velocity is -(height * 0.45 * 15), for example -1350 for a 200 px app bar.
        behavior.onNestedFling(this.handler.listLayout, appBarLayout, null, 0.0F, -(((float) appBarLayout.getHeight() * 0.45F) * 15.0F), false);
    }
}
