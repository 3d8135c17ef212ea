/*
 * Implements Dagger's untyped MembersInjector for ChallengeExploreCard; injectMembers casts its
 * argument first, so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.challenge.view;

import dagger.MembersInjector;

public final class ChallengeExploreCard_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    ChallengeExploreCard card = (ChallengeExploreCard) instance;
    throw null;
  }
}
