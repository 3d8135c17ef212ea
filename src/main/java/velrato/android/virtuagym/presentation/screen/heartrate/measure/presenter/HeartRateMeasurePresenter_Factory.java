/*
 * Dagger Factory for HeartRateMeasurePresenter, whose get() builds the presenter through its
 * no-argument constructor and takes no dependencies.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.presenter;

import dagger.internal.Factory;

public final class HeartRateMeasurePresenter_Factory implements Factory {
  @Override
  public Object get() {
    HeartRateMeasurePresenter instance = new HeartRateMeasurePresenter();
    throw null;
  }
}
