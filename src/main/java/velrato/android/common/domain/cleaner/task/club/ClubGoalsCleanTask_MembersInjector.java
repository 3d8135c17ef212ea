/*
 * Implements Dagger's MembersInjector contract for ClubGoalsCleanTask, which populates injected
 * fields on an instance that already exists.
 */
package velrato.android.common.domain.cleaner.task.club;

import dagger.MembersInjector;

public final class ClubGoalsCleanTask_MembersInjector implements MembersInjector<ClubGoalsCleanTask> {
  @Override
  public void injectMembers(ClubGoalsCleanTask instance) {  
    throw null;
  }
}
