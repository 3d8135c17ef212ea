/*
 * Implements Dagger's MembersInjector contract for UserCleanTask, which fills injected fields on
 * an existing instance.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.MembersInjector;

public final class UserCleanTask_MembersInjector implements MembersInjector<UserCleanTask> {
  @Override
  public void injectMembers(UserCleanTask instance) {  
    throw null;
  }
}
