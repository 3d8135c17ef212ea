/*
 * Dagger MembersInjector for ClubEventRequester; injectMembers first casts its argument, so any
 * other object type throws ClassCastException.
 */
package velrato.android.virtuagym.domain.api.clubevent.requester;

import dagger.MembersInjector;

public final class ClubEventRequester_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        ClubEventRequester requester = (ClubEventRequester) obj;
        throw null;
    }
}
