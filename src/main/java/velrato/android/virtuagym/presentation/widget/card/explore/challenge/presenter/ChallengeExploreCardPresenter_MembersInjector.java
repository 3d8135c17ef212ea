/*
 * Dagger member injector for ChallengeExploreCardPresenter; injectMembers assigns no dependencies
 * to the presenter and always throws when invoked.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.challenge.presenter;

import dagger.MembersInjector;

public final class ChallengeExploreCardPresenter_MembersInjector implements MembersInjector<ChallengeExploreCardPresenter> {
    @Override
    public void injectMembers(ChallengeExploreCardPresenter challengeExploreCardPresenter) {
        throw null;
    }
}
