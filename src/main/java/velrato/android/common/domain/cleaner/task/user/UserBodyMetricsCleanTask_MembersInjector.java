/*
 * Implements Dagger's MembersInjector contract for UserBodyMetricsCleanTask, whose injectMembers
 * populates injected fields on an instance that already exists.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.MembersInjector;

public final class UserBodyMetricsCleanTask_MembersInjector implements MembersInjector<UserBodyMetricsCleanTask> {
  @Override
  public void injectMembers(UserBodyMetricsCleanTask instance) {  
    throw null;
  }
}
