/*
 * MembersInjector for the AchievementCard view; the argument is cast first, raising
 * ClassCastException for any other type.
 */
package velrato.android.virtuagym.presentation.widget.card.achievement.view;

import dagger.MembersInjector;

public final class AchievementCard_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    AchievementCard instance = (AchievementCard) o;
    throw null;
  }
}
