/*
 * Dagger MembersInjector for GoogleFit that sets no fields on the instance it is given.
 */
package velrato.android.virtuagym.domain.model.connection.googlefit;

import dagger.MembersInjector;

public final class GoogleFit_MembersInjector implements MembersInjector<GoogleFit> {
  @Override // dagger.MembersInjector
  public void injectMembers(GoogleFit googleFit) {
    // throw null raises a NullPointerException on every call.
    throw null;
  }
}
