/*
 * A raw Dagger MembersInjector for CoachHomeActivity; injectMembers casts its argument, so other
 * types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.view;

import dagger.MembersInjector;

public final class CoachHomeActivity_MembersInjector implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    CoachHomeActivity activity = (CoachHomeActivity) instance;
    throw null;
  }
}
