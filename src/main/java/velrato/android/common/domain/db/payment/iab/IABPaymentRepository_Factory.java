/*
 * Provides an IABPaymentRepository to Dagger through its no-argument constructor, so each get call
 * returns a new instance with no dependencies resolved.
 */
package velrato.android.common.domain.db.payment.iab;

import dagger.internal.Factory;

public final class IABPaymentRepository_Factory implements Factory<IABPaymentRepository> {
  public static final class InstanceHolder {
  }

  @Override
  public IABPaymentRepository get() {
    return new IABPaymentRepository();
  }
}
