/*
 * Dagger Factory for FitnessAccessRequester, reached by the component through get().
 */
package velrato.android.virtuagym.domain.api.access.requester;

import dagger.internal.Factory;

public final class FitnessAccessRequester_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
