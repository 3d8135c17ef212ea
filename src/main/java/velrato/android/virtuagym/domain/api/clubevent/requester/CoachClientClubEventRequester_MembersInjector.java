/*
 * Dagger MembersInjector for CoachClientClubEventRequester; injectMembers first casts its argument
 * to that type, so passing any other object type throws ClassCastException.
 */
package velrato.android.virtuagym.domain.api.clubevent.requester;

import dagger.MembersInjector;

public final class CoachClientClubEventRequester_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        CoachClientClubEventRequester requester = (CoachClientClubEventRequester) obj;
        throw null;
    }
}
