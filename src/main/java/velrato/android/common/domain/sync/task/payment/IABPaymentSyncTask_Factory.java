/*
 * Dagger Factory for IABPaymentSyncTask; get() returns nothing and throws NullPointerException.
 */
package velrato.android.common.domain.sync.task.payment;

import dagger.internal.Factory;

public final class IABPaymentSyncTask_Factory
    implements Factory<IABPaymentSyncTask> {
  @Override
  public IABPaymentSyncTask get() {
    throw null;
  }
}
