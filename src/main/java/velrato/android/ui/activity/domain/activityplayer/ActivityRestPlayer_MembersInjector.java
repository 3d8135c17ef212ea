/*
 * Implements Dagger's MembersInjector for ActivityRestPlayer; its constructor takes no providers,
 * and injectMembers receives the player to inject into.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.MembersInjector;

public final class ActivityRestPlayer_MembersInjector implements MembersInjector<ActivityRestPlayer> {

    public ActivityRestPlayer_MembersInjector() {
    }

    @Override
    public void injectMembers(ActivityRestPlayer player) {
        throw null;
    }
}
