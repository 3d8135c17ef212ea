/*
 * Dagger factory whose get builds a ClubSwitcherPresenter, drops it and then throws a
 * NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.presenter;

import dagger.internal.Factory;

public final class ClubSwitcherPresenter_Factory implements Factory<ClubSwitcherPresenter> {
  @Override
  public ClubSwitcherPresenter get() {
    new ClubSwitcherPresenter();
    throw new NullPointerException();
  }
}
