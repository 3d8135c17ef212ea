/*
 * Dagger Factory whose get constructs a fresh ClubGoalDataMapper on each call, with no providers
 * and no cached instance.
 */
package velrato.android.common.domain.db.clubgoal;

import dagger.internal.Factory;

public final class ClubGoalDataMapper_Factory implements Factory<ClubGoalDataMapper> {
  @Override
  public ClubGoalDataMapper get() {
    return new ClubGoalDataMapper();
  }

  public static final class InstanceHolder {
  }
}
