/*
 * Dagger Factory for AccountNavigationCardPresenter; get() creates the presenter with its
 * no-argument constructor and takes no provider arguments.
 */
package velrato.android.virtuagym.presentation.widget.card.accountnavigation.presenter;

import dagger.internal.Factory;

public final class AccountNavigationCardPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new AccountNavigationCardPresenter();
    throw null;
  }
}
