/*
 * Implements Dagger's Factory contract for ClubsCleanTask, which the injection graph calls through
 * get().
 */
package velrato.android.common.domain.cleaner.task.club;

import dagger.internal.Factory;

public final class ClubsCleanTask_Factory implements Factory<ClubsCleanTask> {
  @Override
  public ClubsCleanTask get() {  
    throw null;
  }
}
