/*
 * Implements Dagger's Factory contract for HeartRateMeasurementModel through its single get()
 * method.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measurement.model;

import dagger.internal.Factory;

public final class HeartRateMeasurementModel_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
