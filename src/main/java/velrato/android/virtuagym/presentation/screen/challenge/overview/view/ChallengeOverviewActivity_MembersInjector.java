/*
 * Dagger MembersInjector for ChallengeOverviewActivity, which fills injected fields once Android
 * has created the activity.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.view;

import dagger.MembersInjector;

public final class ChallengeOverviewActivity_MembersInjector implements MembersInjector<ChallengeOverviewActivity> {
  @Override
  public void injectMembers(ChallengeOverviewActivity instance) {
    throw null;
  }
}
