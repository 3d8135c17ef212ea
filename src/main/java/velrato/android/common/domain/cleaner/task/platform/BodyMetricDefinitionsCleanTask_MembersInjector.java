/*
 * Implements Dagger's MembersInjector contract for BodyMetricDefinitionsCleanTask, whose
 * injectMembers populates the annotated fields of an instance that has already been constructed.
 */
package velrato.android.common.domain.cleaner.task.platform;

import dagger.MembersInjector;

public final class BodyMetricDefinitionsCleanTask_MembersInjector implements MembersInjector<BodyMetricDefinitionsCleanTask> {
  @Override
  public void injectMembers(BodyMetricDefinitionsCleanTask instance) {  
    throw null;
  }
}
