/*
 * Dagger MembersInjector for IABPaymentSyncWorker whose injectMembers assigns no fields and throws
 * a NullPointerException whenever it is called.
 */
package velrato.android.common.domain.sync.worker;

import dagger.MembersInjector;

public final class IABPaymentSyncWorker_MembersInjector implements MembersInjector<IABPaymentSyncWorker> {
  @Override
  public void injectMembers(IABPaymentSyncWorker instance) {
    throw null;
  }
}
