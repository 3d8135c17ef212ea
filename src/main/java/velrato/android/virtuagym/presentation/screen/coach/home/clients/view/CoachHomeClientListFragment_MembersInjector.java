/*
 * A raw Dagger MembersInjector for CoachHomeClientListFragment; injectMembers casts its argument,
 * so any other object type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.clients.view;

import dagger.MembersInjector;

public final class CoachHomeClientListFragment_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    CoachHomeClientListFragment fragment = (CoachHomeClientListFragment) instance;
    throw null;
  }
}
