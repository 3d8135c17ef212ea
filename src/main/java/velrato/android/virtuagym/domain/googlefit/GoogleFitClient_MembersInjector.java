/*
 * Dagger MembersInjector for GoogleFitClient that sets no fields on the instance it is given.
 */
package velrato.android.virtuagym.domain.googlefit;

import dagger.MembersInjector;

public final class GoogleFitClient_MembersInjector implements MembersInjector<GoogleFitClient> {
  @Override // dagger.MembersInjector
  public void injectMembers(GoogleFitClient googleFitClient) {
    // throw null raises a NullPointerException on every call.
    throw null;
  }
}
