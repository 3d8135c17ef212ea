/*
 * Dagger Factory that returns a new UserListItemMapper on every get call; InstanceHolder declares
 * no members.
 */
package velrato.android.virtuagym.presentation.screen.userlist.model;

import dagger.internal.Factory;

public final class UserListItemMapper_Factory implements Factory<UserListItemMapper> {
  @Override
  public UserListItemMapper get() {
    return new UserListItemMapper();
  }

  public static final class InstanceHolder {
  }
}
