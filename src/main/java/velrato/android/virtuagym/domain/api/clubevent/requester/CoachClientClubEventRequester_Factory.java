/*
 * Dagger Factory for CoachClientClubEventRequester, reached by the component through get().
 */
package velrato.android.virtuagym.domain.api.clubevent.requester;

import dagger.internal.Factory;

public final class CoachClientClubEventRequester_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
