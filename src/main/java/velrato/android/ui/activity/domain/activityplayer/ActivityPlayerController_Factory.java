/*
 * Implements Dagger's Factory for ActivityPlayerController; get() is where a component requests
 * the controller, first building one through the no-argument constructor.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.internal.Factory;

public final class ActivityPlayerController_Factory implements Factory<ActivityPlayerController> {
    @Override
    public ActivityPlayerController get() {
        ActivityPlayerController instance = new ActivityPlayerController();
        throw null;
    }
}
