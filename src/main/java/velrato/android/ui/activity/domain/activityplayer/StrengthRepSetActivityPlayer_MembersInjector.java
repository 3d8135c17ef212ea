/*
 * Implements Dagger's MembersInjector for StrengthRepSetActivityPlayer; its constructor takes no
 * providers, and injectMembers receives the player instance whose members are to be injected.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.MembersInjector;

public final class StrengthRepSetActivityPlayer_MembersInjector implements MembersInjector<StrengthRepSetActivityPlayer> {

    public StrengthRepSetActivityPlayer_MembersInjector() {
    }

    @Override
    public void injectMembers(StrengthRepSetActivityPlayer player) {
        throw null;
    }
}
