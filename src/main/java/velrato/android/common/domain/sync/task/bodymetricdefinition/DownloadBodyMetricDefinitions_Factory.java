/*
 * Dagger factory that builds a new DownloadBodyMetricDefinitions on each get call.
 */
package velrato.android.common.domain.sync.task.bodymetricdefinition;

import dagger.internal.Factory;

public final class DownloadBodyMetricDefinitions_Factory
    implements Factory {
  @Override
  public Object get() {
    return new DownloadBodyMetricDefinitions();
  }
}
