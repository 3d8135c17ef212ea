/*
 * Implements Dagger's Factory contract for ClubGoalsCleanTask, which the injection graph calls
 * through get().
 */
package velrato.android.common.domain.cleaner.task.club;

import dagger.internal.Factory;

public final class ClubGoalsCleanTask_Factory implements Factory<ClubGoalsCleanTask> {
  @Override
  public ClubGoalsCleanTask get() {  
    throw null;
  }
}
