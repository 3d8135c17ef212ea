/*
 * Dagger MembersInjector for FitnessClubRequester; injectMembers first casts its argument, so any
 * other object type throws ClassCastException.
 */
package velrato.android.virtuagym.domain.api.club.requester;

import dagger.MembersInjector;

public final class FitnessClubRequester_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        FitnessClubRequester requester = (FitnessClubRequester) obj;
        throw null;
    }
}
