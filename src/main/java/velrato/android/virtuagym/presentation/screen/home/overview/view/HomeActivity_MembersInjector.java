/*
 * Dagger MembersInjector for HomeActivity, handed an activity the Android framework has already
 * created.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.view;

import dagger.MembersInjector;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  @Override
  public void injectMembers(HomeActivity instance) {
    throw null;
  }

}
