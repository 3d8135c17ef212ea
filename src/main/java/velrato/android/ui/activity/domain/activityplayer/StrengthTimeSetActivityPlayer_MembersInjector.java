/*
 * Implements Dagger's MembersInjector for StrengthTimeSetActivityPlayer; its constructor takes no
 * providers, and injectMembers receives the player instance whose members are to be injected.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.MembersInjector;

public final class StrengthTimeSetActivityPlayer_MembersInjector implements MembersInjector<StrengthTimeSetActivityPlayer> {

    public StrengthTimeSetActivityPlayer_MembersInjector() {
    }

    @Override
    public void injectMembers(StrengthTimeSetActivityPlayer player) {
        throw null;
    }
}
