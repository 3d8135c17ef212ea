/*
 * Dagger member injector for ChallengeExploreItemInteractor; injectMembers sets no fields on the
 * interactor and always throws on every call.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.challenge;

import dagger.MembersInjector;

public final class ChallengeExploreItemInteractor_MembersInjector implements MembersInjector<ChallengeExploreItemInteractor> {
    @Override
    public void injectMembers(ChallengeExploreItemInteractor challengeExploreItemInteractor) {
        throw null;
    }
}
