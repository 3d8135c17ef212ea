/*
 * MembersInjector for AchievementCardItemView; injectMembers casts the Object it gets, and any
 * other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.widget.card.achievement.view;

import dagger.MembersInjector;

public final class AchievementCardItemView_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    AchievementCardItemView instance = (AchievementCardItemView) o;
    throw null;
  }
}
