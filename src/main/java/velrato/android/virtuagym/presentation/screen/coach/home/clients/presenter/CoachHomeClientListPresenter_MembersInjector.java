/*
 * A raw Dagger MembersInjector for CoachHomeClientListPresenter; injectMembers casts its argument,
 * so any other object type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.clients.presenter;

import dagger.MembersInjector;

public final class CoachHomeClientListPresenter_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    CoachHomeClientListPresenter presenter = (CoachHomeClientListPresenter) instance;
    throw null;
  }
}
