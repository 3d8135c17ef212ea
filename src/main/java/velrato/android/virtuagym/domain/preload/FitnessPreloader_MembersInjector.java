/*
 * Dagger MembersInjector for FitnessPreloader that sets no fields on the instance it is given.
 */
package velrato.android.virtuagym.domain.preload;

import dagger.MembersInjector;

public final class FitnessPreloader_MembersInjector implements MembersInjector<FitnessPreloader> {
  @Override // dagger.MembersInjector
  public void injectMembers(FitnessPreloader fitnessPreloader) {
    // throw null raises a NullPointerException on every call.
    throw null;
  }
}
