/*
 * Dagger Factory for FitnessClubRequester, reached by the component through get().
 */
package velrato.android.virtuagym.domain.api.club.requester;

import dagger.internal.Factory;

public final class FitnessClubRequester_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
