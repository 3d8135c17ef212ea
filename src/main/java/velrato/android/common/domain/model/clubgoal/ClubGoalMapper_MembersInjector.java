/*
 * Dagger members injector whose injectMembers casts its argument to ClubGoalMapper, so any other
 * type throws ClassCastException.
 */
package velrato.android.common.domain.model.clubgoal;

import dagger.MembersInjector;

public final class ClubGoalMapper_MembersInjector implements MembersInjector {
  @Override // dagger.MembersInjector
  public void injectMembers(Object o) {
    ClubGoalMapper clubGoalMapper = (ClubGoalMapper) o;
    throw null;
  }
}
