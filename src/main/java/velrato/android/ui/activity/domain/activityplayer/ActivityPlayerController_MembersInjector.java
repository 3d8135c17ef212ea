/*
 * Implements Dagger's MembersInjector for ActivityPlayerController; its constructor takes no
 * providers, and injectMembers receives the controller to inject into.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.MembersInjector;

public final class ActivityPlayerController_MembersInjector implements MembersInjector<ActivityPlayerController> {

    public ActivityPlayerController_MembersInjector() {
    }

    @Override
    public void injectMembers(ActivityPlayerController controller) {
        throw null;
    }
}
