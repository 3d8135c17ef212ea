/*
 * Dagger Factory for GoogleFitConnectionOverviewPresenter; get() starts by calling the presenter's
 * no-argument constructor.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.googlefit.presenter;

import dagger.internal.Factory;

public final class GoogleFitConnectionOverviewPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new GoogleFitConnectionOverviewPresenter();
    throw null;
  }
}
