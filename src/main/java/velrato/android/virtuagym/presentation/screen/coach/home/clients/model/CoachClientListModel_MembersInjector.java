/*
 * A raw Dagger MembersInjector for CoachClientListModel; injectMembers casts its argument, so
 * other object types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.clients.model;

import dagger.MembersInjector;

public final class CoachClientListModel_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    CoachClientListModel model = (CoachClientListModel) instance;
    throw null;
  }
}
