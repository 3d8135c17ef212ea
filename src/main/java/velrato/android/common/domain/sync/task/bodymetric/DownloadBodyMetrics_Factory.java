/*
 * Dagger factory that returns a new DownloadBodyMetrics from every get call.
 */
package velrato.android.common.domain.sync.task.bodymetric;

import dagger.internal.Factory;

public final class DownloadBodyMetrics_Factory implements Factory {
  @Override
  public Object get() {
    return new DownloadBodyMetrics();
  }
}
