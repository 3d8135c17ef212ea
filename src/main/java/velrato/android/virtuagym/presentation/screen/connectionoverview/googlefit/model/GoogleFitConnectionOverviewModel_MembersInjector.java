/*
 * Dagger MembersInjector for GoogleFitConnectionOverviewModel; injectMembers acts on an existing
 * model after casting it from Object.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.googlefit.model;

import dagger.MembersInjector;

public final class GoogleFitConnectionOverviewModel_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    GoogleFitConnectionOverviewModel model = (GoogleFitConnectionOverviewModel) o;
    throw null;
  }
}
