/*
 * Dagger members injector for BodyMetricSyncTask that only rejects null with NullPointerException.
 * A wrong type fails the cast, and no fields are set.
 */
package velrato.android.common.domain.sync.task.bodymetric;

import dagger.MembersInjector;

public final class BodyMetricSyncTask_MembersInjector
    implements MembersInjector {
  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(Object instance) {
    BodyMetricSyncTask task = (BodyMetricSyncTask) instance;
    if (task == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  }
}
