/*
 * A raw Dagger MembersInjector for CoachHomeLibraryPresenter; injectMembers casts its argument, so
 * any other object type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.library.presenter;

import dagger.MembersInjector;

public final class CoachHomeLibraryPresenter_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    CoachHomeLibraryPresenter presenter = (CoachHomeLibraryPresenter) instance;
    throw null;
  }
}
