/*
 * Dagger MembersInjector hook for ClubMemberCreditDetailPresenter, called with an already
 * constructed presenter to set its injected members there.
 */
package velrato.android.virtuagym.presentation.screen.coach.credit.presenter;

import dagger.MembersInjector;

public final class ClubMemberCreditDetailPresenter_MembersInjector implements MembersInjector<ClubMemberCreditDetailPresenter> {
  @Override
  public void injectMembers(ClubMemberCreditDetailPresenter instance) {
    throw null;
  }
}
