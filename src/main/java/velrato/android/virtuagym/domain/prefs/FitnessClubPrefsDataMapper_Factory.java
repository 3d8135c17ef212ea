/*
 * Dagger Provider for FitnessClubPrefsDataMapper whose get() never returns an instance.
 */
package velrato.android.virtuagym.domain.prefs;

import dagger.internal.Factory;

public final class FitnessClubPrefsDataMapper_Factory implements Factory<FitnessClubPrefsDataMapper> {
  @Override // javax.inject.Provider
  public FitnessClubPrefsDataMapper get() {
    // throw null raises a NullPointerException to the caller.
    throw null;
  }
}
