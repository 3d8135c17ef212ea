/*
 * Dagger Factory for ClubGoalRepository, with only the implicit constructor and no fields.
 */
package velrato.android.common.domain.db.clubgoal;

import dagger.internal.Factory;

public final class ClubGoalRepository_Factory implements Factory<ClubGoalRepository> {
  @Override
  public ClubGoalRepository get() {
    throw null;
  }
}
