/*
 * A raw Dagger MembersInjector for CoachHomeAccountPresenter; injectMembers casts its argument, so
 * any other object type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.account.presenter;

import dagger.MembersInjector;

public final class CoachHomeAccountPresenter_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    CoachHomeAccountPresenter presenter = (CoachHomeAccountPresenter) instance;
    throw null;
  }
}
