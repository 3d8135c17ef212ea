/*
 * Dagger MembersInjector for FitnessSessionHandler; injectMembers first casts its argument, so any
 * other object type throws ClassCastException.
 */
package velrato.android.virtuagym.domain.access;

import dagger.MembersInjector;

public final class FitnessSessionHandler_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        FitnessSessionHandler handler = (FitnessSessionHandler) obj;
        throw null;
    }
}
