/*
 * Implements Dagger's MembersInjector contract for DoubleButtonActionCard, with a no-argument
 * constructor and one injectMembers method taking the card.
 */
package velrato.android.common.presentation.widget.card.base;

import dagger.MembersInjector;

public final class DoubleButtonActionCard_MembersInjector implements MembersInjector<DoubleButtonActionCard> {
  public DoubleButtonActionCard_MembersInjector() {
  }

  @Override
  public void injectMembers(DoubleButtonActionCard instance) {
    throw null;
  }
}
