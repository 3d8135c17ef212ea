/*
 * Serves as the Dagger Factory the object graph calls through get() for
 * CoachClientUpdateProInteractor.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.pro.model;

import dagger.internal.Factory;

public final class CoachClientUpdateProInteractor_Factory implements Factory<CoachClientUpdateProInteractor> {
  @Override
  public CoachClientUpdateProInteractor get() {
    throw null;
  }
}
