/*
 * Dagger factory for ChallengeExploreCardPresenter; get constructs a presenter, then throws before
 * returning it, so no instance reaches callers.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.challenge.presenter;

import dagger.internal.Factory;

public final class ChallengeExploreCardPresenter_Factory implements Factory<ChallengeExploreCardPresenter> {
    @Override
    public ChallengeExploreCardPresenter get() {
        new ChallengeExploreCardPresenter();
        throw null;
    }
}
