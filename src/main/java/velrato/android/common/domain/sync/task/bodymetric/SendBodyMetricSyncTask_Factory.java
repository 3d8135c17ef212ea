/*
 * Dagger factory that builds a new SendBodyMetricSyncTask on each get call.
 */
package velrato.android.common.domain.sync.task.bodymetric;

import dagger.internal.Factory;

public final class SendBodyMetricSyncTask_Factory implements Factory {
  @Override
  public Object get() {
    return new SendBodyMetricSyncTask();
  }
}
