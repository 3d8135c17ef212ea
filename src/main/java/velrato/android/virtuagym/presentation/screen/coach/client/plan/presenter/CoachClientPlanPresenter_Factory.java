/*
 * Serves as the Dagger Factory through which the object graph asks for CoachClientPlanPresenter
 * instances via get().
 */
package velrato.android.virtuagym.presentation.screen.coach.client.plan.presenter;

import dagger.internal.Factory;

public final class CoachClientPlanPresenter_Factory implements Factory<CoachClientPlanPresenter> {
  @Override
  public CoachClientPlanPresenter get() {
    new CoachClientPlanPresenter();
    throw null;
  }
}
