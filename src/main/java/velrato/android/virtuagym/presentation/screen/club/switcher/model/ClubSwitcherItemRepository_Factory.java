/*
 * Dagger factory for ClubSwitcherItemRepository whose get throws a NullPointerException on every
 * call.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.model;

import dagger.internal.Factory;

public final class ClubSwitcherItemRepository_Factory implements Factory<ClubSwitcherItemRepository> {
  @Override
  public ClubSwitcherItemRepository get() {
    throw new NullPointerException();
  }
}
