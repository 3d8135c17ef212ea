package velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.presenter;

import dagger.internal.Factory;

/**
 * Dagger Factory for NeoHealthConnectionOverviewPresenter; get() first builds one through the
 * no-argument constructor.
 */
public final class NeoHealthConnectionOverviewPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new NeoHealthConnectionOverviewPresenter();
    throw null;
  }
}
