/*
 * Raw Dagger MembersInjector for ClubPlanDefinitionsCleanTask: injectMembers casts its argument,
 * failing with ClassCastException on another type, and then always throws.
 */
package velrato.android.virtuagym.domain.cleaner.task.club;

import dagger.MembersInjector;

public final class ClubPlanDefinitionsCleanTask_MembersInjector implements MembersInjector {

  @Override
  public void injectMembers(Object instance) {
    ClubPlanDefinitionsCleanTask task = (ClubPlanDefinitionsCleanTask) instance;
    throw null;
  }
}
