/*
 * Dagger members injector for DownloadBodyMetricDefinitions. It throws NullPointerException on a
 * null instance, fails the cast on any other type, and sets no fields.
 */
package velrato.android.common.domain.sync.task.bodymetricdefinition;

import dagger.MembersInjector;

public final class DownloadBodyMetricDefinitions_MembersInjector
    implements MembersInjector {
  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(Object instance) {
    DownloadBodyMetricDefinitions definitions = (DownloadBodyMetricDefinitions) instance;
    if (definitions == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  }
}
