/*
 * Dagger Factory for IABPaymentRequester; get() throws a NullPointerException on each call instead
 * of returning an instance.
 */
package velrato.android.common.domain.api.iabpayment.requester;

import dagger.internal.Factory;

public final class IABPaymentRequester_Factory
  implements Factory<IABPaymentRequester>
{
  @Override
  public IABPaymentRequester get()
  {
    throw null;
  }
}
