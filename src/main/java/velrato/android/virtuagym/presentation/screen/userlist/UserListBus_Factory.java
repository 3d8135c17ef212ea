/*
 * Dagger Factory returning a new UserListBus on every get call; InstanceHolder declares no
 * members.
 */
package velrato.android.virtuagym.presentation.screen.userlist;

import dagger.internal.Factory;

public final class UserListBus_Factory implements Factory<UserListBus> {
  @Override
  public UserListBus get() {
    return new UserListBus();
  }

  public static final class InstanceHolder {
  }
}
