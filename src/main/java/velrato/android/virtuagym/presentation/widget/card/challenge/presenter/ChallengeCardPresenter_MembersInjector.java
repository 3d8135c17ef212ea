/*
 * A Dagger MembersInjector for ChallengeCardPresenter; injectMembers first casts the raw Object
 * argument, so passing any other non-null type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.challenge.presenter;

import dagger.MembersInjector;

public final class ChallengeCardPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        ChallengeCardPresenter presenter = (ChallengeCardPresenter) instance;
        throw null;
    }
}
