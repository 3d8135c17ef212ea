/*
 * Dagger MembersInjector hook for ClubMemberCreditEditInteractor, called with an already built
 * instance to set its injected members.
 */
package velrato.android.virtuagym.presentation.screen.coach.credit.model;

import dagger.MembersInjector;

public final class ClubMemberCreditEditInteractor_MembersInjector implements MembersInjector<ClubMemberCreditEditInteractor> {
  @Override
  public void injectMembers(ClubMemberCreditEditInteractor instance) {
    throw null;
  }
}
