/*
 * Dagger members injector for SendUnSyncedBodyMetrics. It casts the instance, throws
 * NullPointerException on null, and injects no fields.
 */
package velrato.android.common.domain.sync.task.bodymetric;

import dagger.MembersInjector;

public final class SendUnSyncedBodyMetrics_MembersInjector
    implements MembersInjector {
  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(Object instance) {
    SendUnSyncedBodyMetrics metrics = (SendUnSyncedBodyMetrics) instance;
    if (metrics == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  }
}
