/*
 * Dagger MembersInjector for CoachingAccessActivity, called by the component to fill injected
 * members of an activity Android has created.
 */
package velrato.android.virtuagym.presentation.screen.coach.access.view;

import dagger.MembersInjector;

public final class CoachingAccessActivity_MembersInjector implements MembersInjector<CoachingAccessActivity> {
  @Override
  public void injectMembers(CoachingAccessActivity instance) {
    throw null;
  }
}
