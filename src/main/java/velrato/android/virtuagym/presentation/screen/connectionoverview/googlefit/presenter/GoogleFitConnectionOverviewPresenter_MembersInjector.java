/*
 * Dagger MembersInjector for GoogleFitConnectionOverviewPresenter; it receives an already built
 * presenter as Object and casts it to the concrete type.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.googlefit.presenter;

import dagger.MembersInjector;

public final class GoogleFitConnectionOverviewPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    GoogleFitConnectionOverviewPresenter presenter = (GoogleFitConnectionOverviewPresenter) o;
    throw null;
  }
}
