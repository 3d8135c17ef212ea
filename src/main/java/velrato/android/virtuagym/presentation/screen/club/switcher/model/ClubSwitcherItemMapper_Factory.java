/*
 * Dagger factory that builds a new ClubSwitcherItemMapper on every get call, passing it no
 * dependencies.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.model;

import dagger.internal.Factory;

public final class ClubSwitcherItemMapper_Factory implements Factory<ClubSwitcherItemMapper> {
  @Override
  public ClubSwitcherItemMapper get() {
    return new ClubSwitcherItemMapper();
  }

  public static final class InstanceHolder {
  }
}
