/*
 * Implements Dagger's MembersInjector contract for ClubFeaturesCleanTask, which fills injected
 * fields on an instance that already exists.
 */
package velrato.android.common.domain.cleaner.task.club;

import dagger.MembersInjector;

public final class ClubFeaturesCleanTask_MembersInjector implements MembersInjector<ClubFeaturesCleanTask> {
  @Override
  public void injectMembers(ClubFeaturesCleanTask instance) {  
    throw null;
  }
}
