/*
 * Implements Dagger's MembersInjector for UserListItemViewHolder; injectMembers sets nothing and
 * always throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.userlist.view;

import dagger.MembersInjector;

public final class UserListItemViewHolder_MembersInjector implements MembersInjector<UserListItemViewHolder> {
  @Override
  public void injectMembers(UserListItemViewHolder holder) {
    throw null;
  }
}
