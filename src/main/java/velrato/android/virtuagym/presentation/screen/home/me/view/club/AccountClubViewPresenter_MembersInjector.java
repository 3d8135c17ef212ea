/*
 * Dagger MembersInjector for AccountClubViewPresenter; injectMembers takes an instance that was
 * constructed elsewhere.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.club;

import dagger.MembersInjector;

public final class AccountClubViewPresenter_MembersInjector
    implements MembersInjector<AccountClubViewPresenter> {
  @Override
  public void injectMembers(AccountClubViewPresenter instance) {
    throw null;
  }

}
