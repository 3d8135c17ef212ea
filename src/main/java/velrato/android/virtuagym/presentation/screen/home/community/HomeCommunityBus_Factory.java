/*
 * Dagger Factory whose get() returns a new HomeCommunityBus on every call; the nested
 * InstanceHolder declares no members.
 */
package velrato.android.virtuagym.presentation.screen.home.community;

import dagger.internal.Factory;

public final class HomeCommunityBus_Factory implements Factory {
  @Override
  public Object get() {
    return new HomeCommunityBus();
  }

  public static final class InstanceHolder {
  }
}
