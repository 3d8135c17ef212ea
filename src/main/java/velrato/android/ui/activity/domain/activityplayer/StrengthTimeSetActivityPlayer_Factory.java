/*
 * Implements Dagger's Factory for StrengthTimeSetActivityPlayer; get() is where a component
 * requests the player, first building one through the no-argument constructor.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.internal.Factory;

public final class StrengthTimeSetActivityPlayer_Factory implements Factory<StrengthTimeSetActivityPlayer> {
    @Override
    public StrengthTimeSetActivityPlayer get() {
        StrengthTimeSetActivityPlayer instance = new StrengthTimeSetActivityPlayer();
        throw null;
    }
}
