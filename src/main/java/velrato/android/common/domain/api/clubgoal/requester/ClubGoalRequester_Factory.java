/*
 * Dagger Factory binding through whose get method the graph requests ClubGoalRequester instances.
 */
package velrato.android.common.domain.api.clubgoal.requester;

import dagger.internal.Factory;

public final class ClubGoalRequester_Factory implements Factory<ClubGoalRequester> {
  @Override
  public ClubGoalRequester get() {
    throw null;
  }
}
