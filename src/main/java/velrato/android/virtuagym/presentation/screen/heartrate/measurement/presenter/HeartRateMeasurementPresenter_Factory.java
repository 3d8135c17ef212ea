/*
 * Dagger Factory for HeartRateMeasurementPresenter, whose get() builds the presenter with its
 * no-argument constructor, taking no dependencies.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measurement.presenter;

import dagger.internal.Factory;

public final class HeartRateMeasurementPresenter_Factory implements Factory {
  @Override
  public Object get() {
    HeartRateMeasurementPresenter instance = new HeartRateMeasurementPresenter();
    throw null;
  }
}
