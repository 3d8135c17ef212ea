/*
 * Implements Dagger's Factory contract for BodyMetricDefinitionsCleanTask, the provider the
 * dependency graph calls through get().
 */
package velrato.android.common.domain.cleaner.task.platform;

import dagger.internal.Factory;

public final class BodyMetricDefinitionsCleanTask_Factory implements Factory<BodyMetricDefinitionsCleanTask> {
  @Override
  public BodyMetricDefinitionsCleanTask get() {  
    throw null;
  }
}
