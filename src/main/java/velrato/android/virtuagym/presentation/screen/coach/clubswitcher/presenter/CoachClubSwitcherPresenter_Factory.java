/*
 * Serves as the Dagger Factory through which the object graph asks for CoachClubSwitcherPresenter
 * instances via get().
 */
package velrato.android.virtuagym.presentation.screen.coach.clubswitcher.presenter;

import dagger.internal.Factory;

public final class CoachClubSwitcherPresenter_Factory implements Factory<CoachClubSwitcherPresenter> {
  @Override
  public CoachClubSwitcherPresenter get() {
    new CoachClubSwitcherPresenter();
    throw null;
  }
}
