/*
 * A Dagger MembersInjector for ChallengeCard; injectMembers casts its raw Object argument first,
 * so a non-null non-ChallengeCard raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.challenge.view;

import dagger.MembersInjector;

public final class ChallengeCard_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        ChallengeCard card = (ChallengeCard) instance;
        throw null;
    }
}
