/*
 * Dagger Factory that hands out a new ClubLocationItemPresenter from each get call; its nested
 * InstanceHolder class declares no members at all.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.location;

import dagger.internal.Factory;

public final class ClubLocationItemPresenter_Factory implements Factory<ClubLocationItemPresenter> {
  

  public ClubLocationItemPresenter get() {
    return new ClubLocationItemPresenter();
  }

  public static final class InstanceHolder {
  }
}
