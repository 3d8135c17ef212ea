/*
 * Generic Dagger MembersInjector for UserListPresenter over any View subtype P; injectMembers
 * always throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.userlist.presenter;

import dagger.MembersInjector;

public final class UserListPresenter_MembersInjector<P extends UserListPresenter.View> implements MembersInjector<UserListPresenter<P>> {
  @Override
  public void injectMembers(UserListPresenter<P> presenter) {
    throw null;
  }
}
