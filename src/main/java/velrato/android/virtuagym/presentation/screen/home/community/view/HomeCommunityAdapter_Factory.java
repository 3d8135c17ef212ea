/*
 * Dagger Factory whose get() returns a new HomeCommunityAdapter on every call; the nested
 * InstanceHolder declares no members.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view;

import dagger.internal.Factory;

public final class HomeCommunityAdapter_Factory implements Factory {
  @Override
  public Object get() {
    return new HomeCommunityAdapter();
  }

  public static final class InstanceHolder {
  }
}
