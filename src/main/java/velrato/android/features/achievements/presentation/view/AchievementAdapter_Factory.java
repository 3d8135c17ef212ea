/*
 * Dagger factory that supplies an AchievementAdapter, constructing a new one with the no-argument
 * constructor on each get call.
 */
package velrato.android.features.achievements.presentation.view;

import dagger.internal.Factory;

public final class AchievementAdapter_Factory implements Factory<AchievementAdapter> {
  @Override
  public AchievementAdapter get() {
    return new AchievementAdapter();
  }

  public static final class InstanceHolder {
    
  }
}
