/*
 * A raw Dagger MembersInjector for CoachHomeAccountFragment; injectMembers casts its argument, so
 * other object types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.account.view;

import dagger.MembersInjector;

public final class CoachHomeAccountFragment_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    CoachHomeAccountFragment fragment = (CoachHomeAccountFragment) instance;
    throw null;
  }
}
