/*
 * Dagger MembersInjector for ActionCard, exposing a no-argument constructor and a single
 * injectMembers method taking the card.
 */
package velrato.android.common.presentation.widget.card.base;

import dagger.MembersInjector;

public final class ActionCard_MembersInjector implements MembersInjector<ActionCard> {
  public ActionCard_MembersInjector() {
  }

  @Override
  public void injectMembers(ActionCard instance) {
    throw null;
  }
}
