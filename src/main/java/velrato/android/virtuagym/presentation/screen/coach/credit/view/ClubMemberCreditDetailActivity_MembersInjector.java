/*
 * Implements Dagger's raw MembersInjector for ClubMemberCreditDetailActivity, and injectMembers
 * starts by casting its argument to that activity type.
 */
package velrato.android.virtuagym.presentation.screen.coach.credit.view;

import dagger.MembersInjector;

public final class ClubMemberCreditDetailActivity_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    ClubMemberCreditDetailActivity activity = (ClubMemberCreditDetailActivity) instance;
    throw null;
  }
}
