/*
 * Raw Dagger MembersInjector whose injectMembers works on a UserFollowersPresenter.
 */
package velrato.android.virtuagym.presentation.screen.followers.presenter;

import dagger.MembersInjector;

public final class UserFollowersPresenter_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object o) {
    // Non-null arguments of any other type fail here with a ClassCastException.
    UserFollowersPresenter instance = (UserFollowersPresenter) o;
    throw null;
  }
}
