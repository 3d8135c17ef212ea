/*
 * Dagger Factory for ChallengeRequester, reached by the component through get().
 */
package velrato.android.virtuagym.domain.api.challenge;

import dagger.internal.Factory;

public final class ChallengeRequester_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
