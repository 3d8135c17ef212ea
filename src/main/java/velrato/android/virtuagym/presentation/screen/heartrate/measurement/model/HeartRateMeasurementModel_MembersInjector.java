/*
 * Dagger MembersInjector for HeartRateMeasurementModel; injectMembers casts its Object argument to
 * the model type, so other objects raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measurement.model;

import dagger.MembersInjector;

public final class HeartRateMeasurementModel_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    HeartRateMeasurementModel instance = (HeartRateMeasurementModel) o;
    throw null;
  }
}
