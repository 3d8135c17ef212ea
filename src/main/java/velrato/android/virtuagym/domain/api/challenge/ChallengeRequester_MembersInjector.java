/*
 * Dagger MembersInjector for ChallengeRequester; injectMembers first casts its argument, so any
 * other object type throws ClassCastException.
 */
package velrato.android.virtuagym.domain.api.challenge;

import dagger.MembersInjector;

public final class ChallengeRequester_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        ChallengeRequester requester = (ChallengeRequester) obj;
        throw null;
    }
}
