/*
 * Dagger Factory for CoachClientAccountPresenter, whose get method builds the presenter through
 * its no-argument constructor when the graph requests one.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.presenter;

import dagger.internal.Factory;

public final class CoachClientAccountPresenter_Factory implements Factory<CoachClientAccountPresenter> {
  @Override
  public CoachClientAccountPresenter get() {
    new CoachClientAccountPresenter();
    throw null;
  }
}
