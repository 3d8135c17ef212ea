/*
 * Dagger MembersInjector hook for ClubMemberProDetailPresenter, called with an already built
 * instance to set its injected members.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.pro.presenter;

import dagger.MembersInjector;

public final class ClubMemberProDetailPresenter_MembersInjector implements MembersInjector<ClubMemberProDetailPresenter> {
  @Override
  public void injectMembers(ClubMemberProDetailPresenter instance) {
    throw null;
  }
}
