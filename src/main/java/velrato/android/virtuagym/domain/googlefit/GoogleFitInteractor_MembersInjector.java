/*
 * Dagger MembersInjector for GoogleFitInteractor that sets no fields on the instance it is given.
 */
package velrato.android.virtuagym.domain.googlefit;

import dagger.MembersInjector;

public final class GoogleFitInteractor_MembersInjector implements MembersInjector<GoogleFitInteractor> {
  @Override // dagger.MembersInjector
  public void injectMembers(GoogleFitInteractor googleFitInteractor) {
    // throw null raises a NullPointerException on every call.
    throw null;
  }
}
