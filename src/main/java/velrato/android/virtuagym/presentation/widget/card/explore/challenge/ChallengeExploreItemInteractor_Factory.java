/*
 * Dagger factory for ChallengeExploreItemInteractor; get creates no interactor and always throws
 * rather than returning.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.challenge;

import dagger.internal.Factory;

public final class ChallengeExploreItemInteractor_Factory implements Factory<ChallengeExploreItemInteractor> {
    @Override
    public ChallengeExploreItemInteractor get() {
        throw null;
    }
}
