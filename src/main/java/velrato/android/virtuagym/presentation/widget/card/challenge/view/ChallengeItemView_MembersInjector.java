/*
 * A Dagger MembersInjector for ChallengeItemView; injectMembers casts its raw Object argument
 * first, so any other non-null type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.challenge.view;

import dagger.MembersInjector;

public final class ChallengeItemView_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        ChallengeItemView view = (ChallengeItemView) instance;
        throw null;
    }
}
