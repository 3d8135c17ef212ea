/*
 * Dagger MembersInjector for ChallengeUpdatesFragment, which fills the fragment's injected fields
 * after Android has created the fragment.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.view;

import dagger.MembersInjector;

public final class ChallengeUpdatesFragment_MembersInjector implements MembersInjector<ChallengeUpdatesFragment> {
  @Override
  public void injectMembers(ChallengeUpdatesFragment instance) {
    throw null;
  }
}
