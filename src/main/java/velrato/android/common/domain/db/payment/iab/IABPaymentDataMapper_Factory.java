/*
 * Provides an IABPaymentDataMapper to Dagger through its no-argument constructor, so each get call
 * returns a new instance with no dependencies resolved.
 */
package velrato.android.common.domain.db.payment.iab;

import dagger.internal.Factory;

public final class IABPaymentDataMapper_Factory implements Factory<IABPaymentDataMapper> {
  public static final class InstanceHolder {
  }

  @Override
  public IABPaymentDataMapper get() {
    return new IABPaymentDataMapper();
  }
}
