/*
 * A raw Dagger MembersInjector for CoachHomeNavigationPresenter; injectMembers casts its argument,
 * so any other object type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.view;

import dagger.MembersInjector;

public final class CoachHomeNavigationPresenter_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    CoachHomeNavigationPresenter presenter = (CoachHomeNavigationPresenter) instance;
    throw null;
  }
}
