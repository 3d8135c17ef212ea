/*
 * Dagger MembersInjector for FitnessClubPrefsDataMapper that sets no fields on the instance it is
 * given.
 */
package velrato.android.virtuagym.domain.prefs;

import dagger.MembersInjector;

public final class FitnessClubPrefsDataMapper_MembersInjector implements MembersInjector<FitnessClubPrefsDataMapper> {
  @Override // dagger.MembersInjector
  public void injectMembers(FitnessClubPrefsDataMapper fitnessClubPrefsDataMapper) {
    // throw null raises a NullPointerException, so every call ends here.
    throw null;
  }
}
