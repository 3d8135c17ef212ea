/*
 * MembersInjector for the AccountNavigationCard view; injectMembers casts its argument, so any
 * other object raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.accountnavigation.view;

import dagger.MembersInjector;

public final class AccountNavigationCard_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    AccountNavigationCard instance = (AccountNavigationCard) o;
    throw null;
  }
}
