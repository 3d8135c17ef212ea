/*
 * Dagger MembersInjector for GoogleFitBodyInteractor that sets no fields on the instance it is
 * given.
 */
package velrato.android.virtuagym.domain.googlefit;

import dagger.MembersInjector;

public final class GoogleFitBodyInteractor_MembersInjector implements MembersInjector<GoogleFitBodyInteractor> {
  @Override // dagger.MembersInjector
  public void injectMembers(GoogleFitBodyInteractor googleFitBodyInteractor) {
    // throw null raises a NullPointerException on every call.
    throw null;
  }
}
