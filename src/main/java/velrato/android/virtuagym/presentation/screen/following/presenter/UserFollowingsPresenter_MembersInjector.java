/*
 * Raw Dagger MembersInjector whose injectMembers works on a UserFollowingsPresenter.
 */
package velrato.android.virtuagym.presentation.screen.following.presenter;

import dagger.MembersInjector;

public final class UserFollowingsPresenter_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object o) {
    // Non-null arguments of any other type fail here with a ClassCastException.
    UserFollowingsPresenter instance = (UserFollowingsPresenter) o;
    throw null;
  }
}
