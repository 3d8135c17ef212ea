/*
 * Dagger Factory for HeartRatePulsePagePresenter, whose get() constructs the presenter through its
 * no-argument constructor without any injected dependencies.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager.pulse.presenter;

import dagger.internal.Factory;

public final class HeartRatePulsePagePresenter_Factory implements Factory {
  @Override
  public Object get() {
    HeartRatePulsePagePresenter instance = new HeartRatePulsePagePresenter();
    throw null;
  }
}
