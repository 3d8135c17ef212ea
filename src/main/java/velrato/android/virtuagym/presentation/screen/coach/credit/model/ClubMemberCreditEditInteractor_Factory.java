/*
 * Serves as the Dagger Factory the object graph calls through get() for
 * ClubMemberCreditEditInteractor.
 */
package velrato.android.virtuagym.presentation.screen.coach.credit.model;

import dagger.internal.Factory;

public final class ClubMemberCreditEditInteractor_Factory implements Factory<ClubMemberCreditEditInteractor> {
  @Override
  public ClubMemberCreditEditInteractor get() {
    throw null;
  }
}
