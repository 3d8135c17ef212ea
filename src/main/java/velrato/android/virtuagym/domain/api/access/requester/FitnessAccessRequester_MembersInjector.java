/*
 * Dagger MembersInjector for FitnessAccessRequester; injectMembers first casts its argument, so
 * any other object type throws ClassCastException.
 */
package velrato.android.virtuagym.domain.api.access.requester;

import dagger.MembersInjector;

public final class FitnessAccessRequester_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        FitnessAccessRequester requester = (FitnessAccessRequester) obj;
        throw null;
    }
}
