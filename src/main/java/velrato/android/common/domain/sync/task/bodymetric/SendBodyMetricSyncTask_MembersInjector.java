/*
 * Dagger members injector for SendBodyMetricSyncTask. It casts the instance, throws
 * NullPointerException on null, and injects no fields.
 */
package velrato.android.common.domain.sync.task.bodymetric;

import dagger.MembersInjector;

public final class SendBodyMetricSyncTask_MembersInjector
    implements MembersInjector {
  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(Object instance) {
    SendBodyMetricSyncTask task = (SendBodyMetricSyncTask) instance;
    if (task == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  }
}
