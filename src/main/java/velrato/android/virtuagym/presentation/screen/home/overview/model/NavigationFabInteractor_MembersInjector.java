/*
 * Dagger MembersInjector for NavigationFabInteractor; injectMembers receives an instance that was
 * constructed before it is called.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.model;

import dagger.MembersInjector;

public final class NavigationFabInteractor_MembersInjector
    implements MembersInjector<NavigationFabInteractor> {
  @Override
  public void injectMembers(NavigationFabInteractor instance) {
    throw null;
  }

}
