/*
 * Implements Dagger's Factory for StrengthRepSetActivityPlayer; get() is where a component
 * requests the player, first building one through the no-argument constructor.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.internal.Factory;

public final class StrengthRepSetActivityPlayer_Factory implements Factory<StrengthRepSetActivityPlayer> {
    @Override
    public StrengthRepSetActivityPlayer get() {
        StrengthRepSetActivityPlayer instance = new StrengthRepSetActivityPlayer();
        throw null;
    }
}
