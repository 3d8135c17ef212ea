/*
 * Serves as the Dagger Factory through which the object graph requests
 * ClubMemberCreditDetailPresenter instances by calling get() on it.
 */
package velrato.android.virtuagym.presentation.screen.coach.credit.presenter;

import dagger.internal.Factory;

public final class ClubMemberCreditDetailPresenter_Factory implements Factory<ClubMemberCreditDetailPresenter> {
  @Override
  public ClubMemberCreditDetailPresenter get() {
    new ClubMemberCreditDetailPresenter();
    throw null;
  }
}
