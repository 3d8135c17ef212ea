/*
 * Implements Dagger's raw MembersInjector type for ChallengeCardModel; injectMembers casts its
 * Object argument first, so any other non-null type fails with ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.challenge.model;

import dagger.MembersInjector;

public final class ChallengeCardModel_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        ChallengeCardModel challengeCardModel = (ChallengeCardModel) instance;
        throw null;
    }
}
