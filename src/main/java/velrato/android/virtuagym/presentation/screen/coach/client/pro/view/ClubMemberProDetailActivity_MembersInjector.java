/*
 * Dagger MembersInjector hook for ClubMemberProDetailActivity, handed an existing activity
 * instance so its injected members can be set.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.pro.view;

import dagger.MembersInjector;

public final class ClubMemberProDetailActivity_MembersInjector implements MembersInjector<ClubMemberProDetailActivity> {
  @Override
  public void injectMembers(ClubMemberProDetailActivity instance) {
    throw null;
  }
}
