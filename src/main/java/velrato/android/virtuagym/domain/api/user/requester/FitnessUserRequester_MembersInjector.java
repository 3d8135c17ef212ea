/*
 * Raw Dagger MembersInjector for FitnessUserRequester: injectMembers casts its argument, failing
 * with ClassCastException on another type, then throws.
 */
package velrato.android.virtuagym.domain.api.user.requester;

import dagger.MembersInjector;

public final class FitnessUserRequester_MembersInjector implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    FitnessUserRequester requester = (FitnessUserRequester) instance;
    throw null;
  }
}
