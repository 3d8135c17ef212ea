/*
 * Dagger MembersInjector for CoachClientAccountFragment, called by the component to fill injected
 * members of a fragment that already exists.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.view;

import dagger.MembersInjector;

public final class CoachClientAccountFragment_MembersInjector implements MembersInjector<CoachClientAccountFragment> {
  @Override
  public void injectMembers(CoachClientAccountFragment instance) {
    throw null;
  }
}
