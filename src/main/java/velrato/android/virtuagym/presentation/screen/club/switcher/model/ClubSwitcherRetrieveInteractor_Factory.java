/*
 * Dagger factory for ClubSwitcherRetrieveInteractor whose get throws a NullPointerException each
 * time it is called.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.model;

import dagger.internal.Factory;

public final class ClubSwitcherRetrieveInteractor_Factory implements Factory<ClubSwitcherRetrieveInteractor> {
  @Override
  public ClubSwitcherRetrieveInteractor get() {
    throw new NullPointerException();
  }
}
