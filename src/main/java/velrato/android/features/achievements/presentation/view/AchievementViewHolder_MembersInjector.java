/*
 * Implements Dagger's MembersInjector interface for AchievementViewHolder, the contract for
 * injecting members into an existing instance.
 */
package velrato.android.features.achievements.presentation.view;

import dagger.MembersInjector;

public final class AchievementViewHolder_MembersInjector implements MembersInjector<AchievementViewHolder> {
  @Override
  public void injectMembers(AchievementViewHolder instance) {
    throw null;
  }
}
