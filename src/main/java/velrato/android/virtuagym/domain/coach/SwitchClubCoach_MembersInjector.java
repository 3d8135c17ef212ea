/*
 * Injects fields into a SwitchClubCoach for Dagger. The cast in injectMembers throws
 * ClassCastException for any other type.
 */
package velrato.android.virtuagym.domain.coach;

import dagger.MembersInjector;

public final class SwitchClubCoach_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        SwitchClubCoach instance = (SwitchClubCoach) o;
        throw null;
    }
}
