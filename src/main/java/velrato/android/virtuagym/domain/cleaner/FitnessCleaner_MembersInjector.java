/*
 * Raw Dagger MembersInjector for FitnessCleaner: injectMembers casts its argument, so another type
 * fails there, then throws.
 */
package velrato.android.virtuagym.domain.cleaner;

import dagger.MembersInjector;

public final class FitnessCleaner_MembersInjector implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    FitnessCleaner cleaner = (FitnessCleaner) instance;
    throw null;
  }
}
