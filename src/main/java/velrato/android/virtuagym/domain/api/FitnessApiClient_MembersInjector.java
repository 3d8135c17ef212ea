/*
 * Dagger MembersInjector for FitnessApiClient; injectMembers first casts its argument, so other
 * object types throw ClassCastException.
 */
package velrato.android.virtuagym.domain.api;

import dagger.MembersInjector;

public final class FitnessApiClient_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        FitnessApiClient client = (FitnessApiClient) obj;
        throw null;
    }
}
