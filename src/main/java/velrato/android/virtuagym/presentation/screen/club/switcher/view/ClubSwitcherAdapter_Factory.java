/*
 * Dagger factory whose get builds a ClubSwitcherAdapter, drops it and then throws a
 * NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.view;

import dagger.internal.Factory;

public final class ClubSwitcherAdapter_Factory implements Factory<ClubSwitcherAdapter> {
  @Override
  public ClubSwitcherAdapter get() {
    new ClubSwitcherAdapter();
    throw new NullPointerException();
  }
}
