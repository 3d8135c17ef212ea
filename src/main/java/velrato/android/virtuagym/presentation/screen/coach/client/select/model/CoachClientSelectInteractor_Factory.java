/*
 * Supplies CoachClientSelectInteractor to Dagger; get() builds a fresh instance with the
 * no-argument constructor on every call, sharing nothing.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.select.model;

import dagger.internal.Factory;

public final class CoachClientSelectInteractor_Factory implements Factory<CoachClientSelectInteractor> {
  @Override
  public CoachClientSelectInteractor get() {
    return new CoachClientSelectInteractor();
  }

  public static final class InstanceHolder {
  }
}
