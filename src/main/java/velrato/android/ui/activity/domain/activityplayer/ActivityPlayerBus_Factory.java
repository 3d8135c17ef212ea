/*
 * Dagger factory that returns a new ActivityPlayerBus on every get(), since its constructor needs
 * no dependencies.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.internal.Factory;

public final class ActivityPlayerBus_Factory implements Factory<ActivityPlayerBus> {
    @Override
    public ActivityPlayerBus get() {
        return new ActivityPlayerBus();
    }

    public static final class InstanceHolder {
    }
}
