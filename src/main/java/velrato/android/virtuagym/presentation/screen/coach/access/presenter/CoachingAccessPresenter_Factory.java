/*
 * Dagger Factory for CoachingAccessPresenter, whose get method builds the presenter through its
 * no-argument constructor on request.
 */
package velrato.android.virtuagym.presentation.screen.coach.access.presenter;

import dagger.internal.Factory;

public final class CoachingAccessPresenter_Factory implements Factory<CoachingAccessPresenter> {
  @Override
  public CoachingAccessPresenter get() {
    new CoachingAccessPresenter();
    throw null;
  }
}
