/*
 * Dagger MembersInjector hook for CoachClientUpdateProInteractor, called with an already built
 * instance to set its injected members.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.pro.model;

import dagger.MembersInjector;

public final class CoachClientUpdateProInteractor_MembersInjector implements MembersInjector<CoachClientUpdateProInteractor> {
  @Override
  public void injectMembers(CoachClientUpdateProInteractor instance) {
    throw null;
  }
}
