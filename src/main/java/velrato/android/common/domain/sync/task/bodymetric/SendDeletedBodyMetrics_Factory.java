/*
 * Dagger factory that returns a new SendDeletedBodyMetrics from every get call.
 */
package velrato.android.common.domain.sync.task.bodymetric;

import dagger.internal.Factory;

public final class SendDeletedBodyMetrics_Factory implements Factory {
  @Override
  public Object get() {
    return new SendDeletedBodyMetrics();
  }
}
