/*
 * Dagger factory that returns a new ActivityPlaylistFactory on every get(), since its constructor
 * needs no dependencies.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.internal.Factory;

public final class ActivityPlaylistFactory_Factory implements Factory<ActivityPlaylistFactory> {
    @Override
    public ActivityPlaylistFactory get() {
        return new ActivityPlaylistFactory();
    }

    public static final class InstanceHolder {
    }
}
