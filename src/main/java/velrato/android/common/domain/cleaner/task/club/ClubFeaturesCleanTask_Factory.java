/*
 * Implements Dagger's Factory contract for ClubFeaturesCleanTask, the provider the injection graph
 * calls through get().
 */
package velrato.android.common.domain.cleaner.task.club;

import dagger.internal.Factory;

public final class ClubFeaturesCleanTask_Factory implements Factory<ClubFeaturesCleanTask> {
  @Override
  public ClubFeaturesCleanTask get() {  
    throw null;
  }
}
