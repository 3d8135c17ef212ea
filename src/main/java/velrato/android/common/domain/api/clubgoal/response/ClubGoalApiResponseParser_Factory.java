/*
 * Supplies ClubGoalApiResponseParser to Dagger by building a fresh instance with its no-argument
 * constructor on every get call.
 */
package velrato.android.common.domain.api.clubgoal.response;

import dagger.internal.Factory;

public final class ClubGoalApiResponseParser_Factory implements Factory<ClubGoalApiResponseParser> {
  @Override
  public ClubGoalApiResponseParser get() {
    return new ClubGoalApiResponseParser();
  }

  public static final class InstanceHolder {
  }
}
