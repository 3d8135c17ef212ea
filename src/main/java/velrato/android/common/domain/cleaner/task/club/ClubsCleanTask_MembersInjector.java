/*
 * Implements Dagger's MembersInjector contract for ClubsCleanTask, which fills injected fields on
 * an existing instance.
 */
package velrato.android.common.domain.cleaner.task.club;

import dagger.MembersInjector;

public final class ClubsCleanTask_MembersInjector implements MembersInjector<ClubsCleanTask> {
  @Override
  public void injectMembers(ClubsCleanTask instance) {  
    throw null;
  }
}
