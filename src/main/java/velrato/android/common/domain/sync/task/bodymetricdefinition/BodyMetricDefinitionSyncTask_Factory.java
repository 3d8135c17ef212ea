/*
 * Dagger factory that returns a new BodyMetricDefinitionSyncTask from every get call.
 */
package velrato.android.common.domain.sync.task.bodymetricdefinition;

import dagger.internal.Factory;

public final class BodyMetricDefinitionSyncTask_Factory
    implements Factory {
  @Override
  public Object get() {
    return new BodyMetricDefinitionSyncTask();
  }
}
