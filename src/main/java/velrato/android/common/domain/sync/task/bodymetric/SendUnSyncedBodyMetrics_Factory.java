/*
 * Dagger factory that builds a new SendUnSyncedBodyMetrics on each get call.
 */
package velrato.android.common.domain.sync.task.bodymetric;

import dagger.internal.Factory;

public final class SendUnSyncedBodyMetrics_Factory implements Factory {
  @Override
  public Object get() {
    return new SendUnSyncedBodyMetrics();
  }
}
