/*
 * Implements Dagger's Factory contract for UserBodyMetricsCleanTask, the provider the injection
 * graph calls through get().
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.internal.Factory;

public final class UserBodyMetricsCleanTask_Factory implements Factory<UserBodyMetricsCleanTask> {
  @Override
  public UserBodyMetricsCleanTask get() {  
    throw null;
  }
}
