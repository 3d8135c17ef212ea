/*
 * Dagger members injector for DownloadBodyMetrics. It casts the instance, throws
 * NullPointerException on null, and injects no fields.
 */
package velrato.android.common.domain.sync.task.bodymetric;

import dagger.MembersInjector;

public final class DownloadBodyMetrics_MembersInjector
    implements MembersInjector {
  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(Object instance) {
    DownloadBodyMetrics metrics = (DownloadBodyMetrics) instance;
    if (metrics == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  }
}
