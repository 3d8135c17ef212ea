/*
 * MembersInjector for AccountNavigationCardPresenter; because the raw interface passes Object, the
 * argument is cast first and other types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.accountnavigation.presenter;

import dagger.MembersInjector;

public final class AccountNavigationCardPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    AccountNavigationCardPresenter instance = (AccountNavigationCardPresenter) o;
    throw null;
  }
}
