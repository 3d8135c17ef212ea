/*
 * Dagger MembersInjector for HomePresenter, applied to an instance constructed outside this class.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.presenter;

import dagger.MembersInjector;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  @Override
  public void injectMembers(HomePresenter instance) {
    throw null;
  }

}
