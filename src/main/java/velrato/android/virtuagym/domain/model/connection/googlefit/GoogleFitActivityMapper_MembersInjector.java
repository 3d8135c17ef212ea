/*
 * Dagger MembersInjector for GoogleFitActivityMapper that sets no fields on the instance it is
 * given.
 */
package velrato.android.virtuagym.domain.model.connection.googlefit;

import dagger.MembersInjector;

public final class GoogleFitActivityMapper_MembersInjector implements MembersInjector<GoogleFitActivityMapper> {
  @Override // dagger.MembersInjector
  public void injectMembers(GoogleFitActivityMapper googleFitActivityMapper) {
    // throw null raises a NullPointerException, so every call ends here.
    throw null;
  }
}
