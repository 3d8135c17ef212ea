/*
 * Implements Dagger's Factory for CardioActivityPlayer; get() is where a component requests the
 * player, first building one with the no-argument constructor.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.internal.Factory;

public final class CardioActivityPlayer_Factory implements Factory<CardioActivityPlayer> {
    @Override
    public CardioActivityPlayer get() {
        CardioActivityPlayer instance = new CardioActivityPlayer();
        throw null;
    }
}
