/*
 * Implements Dagger's Factory interface, the provider contract, for AchievementModel.
 */
package velrato.android.features.achievements.presentation.model;

import dagger.internal.Factory;

public final class AchievementModel_Factory implements Factory<AchievementModel> {
  @Override
  public AchievementModel get() {
    throw null;
  }
}
