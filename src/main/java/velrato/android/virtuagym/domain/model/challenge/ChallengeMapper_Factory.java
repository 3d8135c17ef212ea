/*
 * Dagger Provider that builds ChallengeMapper through its no-argument constructor.
 */
package velrato.android.virtuagym.domain.model.challenge;

import dagger.internal.Factory;

public final class ChallengeMapper_Factory implements Factory<ChallengeMapper> {

    public static final class InstanceHolder {
    }

    @Override // javax.inject.Provider
    public ChallengeMapper get() {
        return new ChallengeMapper();
    }
}
