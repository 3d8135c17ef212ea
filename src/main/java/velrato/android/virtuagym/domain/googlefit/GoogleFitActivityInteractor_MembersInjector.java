/*
 * Dagger MembersInjector for GoogleFitActivityInteractor that sets no fields on the instance it is
 * given.
 */
package velrato.android.virtuagym.domain.googlefit;

import dagger.MembersInjector;

public final class GoogleFitActivityInteractor_MembersInjector implements MembersInjector<GoogleFitActivityInteractor> {
  @Override // dagger.MembersInjector
  public void injectMembers(GoogleFitActivityInteractor googleFitActivityInteractor) {
    // throw null raises a NullPointerException, so every call ends here.
    throw null;
  }
}
