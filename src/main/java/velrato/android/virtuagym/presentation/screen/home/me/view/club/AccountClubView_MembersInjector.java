/*
 * Dagger MembersInjector for AccountClubView, applied to a view instance that already exists.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.club;

import dagger.MembersInjector;

public final class AccountClubView_MembersInjector implements MembersInjector<AccountClubView> {
  @Override
  public void injectMembers(AccountClubView instance) {
    throw null;
  }

}
