/*
 * Implements Dagger's Factory contract for UserCleanTask, which the injection graph calls through
 * get().
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.internal.Factory;

public final class UserCleanTask_Factory implements Factory<UserCleanTask> {
  @Override
  public UserCleanTask get() {  
    throw null;
  }
}
