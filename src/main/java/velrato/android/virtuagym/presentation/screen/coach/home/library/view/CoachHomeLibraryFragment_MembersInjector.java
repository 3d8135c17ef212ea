/*
 * A raw Dagger MembersInjector for CoachHomeLibraryFragment; injectMembers casts its argument, so
 * other object types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.library.view;

import dagger.MembersInjector;

public final class CoachHomeLibraryFragment_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    CoachHomeLibraryFragment fragment = (CoachHomeLibraryFragment) instance;
    throw null;
  }
}
