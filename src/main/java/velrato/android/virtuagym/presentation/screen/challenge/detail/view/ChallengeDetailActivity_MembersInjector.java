/*
 * Dagger MembersInjector for ChallengeDetailActivity, which fills injected fields once Android has
 * created the activity.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.view;

import dagger.MembersInjector;

public final class ChallengeDetailActivity_MembersInjector implements MembersInjector<ChallengeDetailActivity> {
  @Override
  public void injectMembers(ChallengeDetailActivity instance) {
    throw null;
  }
}
