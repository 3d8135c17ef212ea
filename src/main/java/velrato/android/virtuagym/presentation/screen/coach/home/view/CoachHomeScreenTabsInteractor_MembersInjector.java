/*
 * A raw Dagger MembersInjector for CoachHomeScreenTabsInteractor; injectMembers casts its
 * argument, so any other object type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.view;

import dagger.MembersInjector;

public final class CoachHomeScreenTabsInteractor_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    CoachHomeScreenTabsInteractor interactor = (CoachHomeScreenTabsInteractor) instance;
    throw null;
  }
}
