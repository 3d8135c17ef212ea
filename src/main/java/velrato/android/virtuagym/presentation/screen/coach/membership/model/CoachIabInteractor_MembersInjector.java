/*
 * A raw Dagger MembersInjector for CoachIabInteractor; injectMembers casts its argument, so other
 * object types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.model;

import dagger.MembersInjector;

public final class CoachIabInteractor_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    CoachIabInteractor interactor = (CoachIabInteractor) instance;
    throw null;
  }
}
