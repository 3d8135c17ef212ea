/*
 * Implements Dagger's Factory contract for HeartRateMeasurementDraftDataFactory through its single
 * get() method.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measurement.view;

import dagger.internal.Factory;

public final class HeartRateMeasurementDraftDataFactory_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
