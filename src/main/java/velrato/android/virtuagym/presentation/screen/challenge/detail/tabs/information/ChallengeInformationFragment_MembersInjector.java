/*
 * Implements Dagger's MembersInjector for ChallengeInformationFragment, the hook Dagger calls to
 * populate injected members of an existing fragment instance.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.information;

import dagger.MembersInjector;

public final class ChallengeInformationFragment_MembersInjector implements MembersInjector<ChallengeInformationFragment> {
  @Override
  public void injectMembers(ChallengeInformationFragment instance) {
    throw null;
  }
}
