/*
 * Dagger Factory for FitnessApiClient, whose get() starts by calling the no-argument constructor.
 */
package velrato.android.virtuagym.domain.api;

import dagger.internal.Factory;

public final class FitnessApiClient_Factory implements Factory {
    @Override
    public Object get() {
        new FitnessApiClient();
        throw null;
    }
}
