/*
 * Implements Dagger's Factory for ActivityRestPlayer; get() is where a component requests the
 * player, first building one with the no-argument constructor.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.internal.Factory;

public final class ActivityRestPlayer_Factory implements Factory<ActivityRestPlayer> {
    @Override
    public ActivityRestPlayer get() {
        ActivityRestPlayer instance = new ActivityRestPlayer();
        throw null;
    }
}
