/*
 * Implements Dagger's MembersInjector for CardioActivityPlayer; its constructor takes no
 * providers, and injectMembers receives the player to inject into.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.MembersInjector;

public final class CardioActivityPlayer_MembersInjector implements MembersInjector<CardioActivityPlayer> {

    public CardioActivityPlayer_MembersInjector() {
    }

    @Override
    public void injectMembers(CardioActivityPlayer player) {
        throw null;
    }
}
