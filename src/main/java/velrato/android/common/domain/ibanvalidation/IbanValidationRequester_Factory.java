/*
 * Dagger factory that supplies IbanValidationRequester, building a fresh instance with the
 * no-argument constructor on each get call.
 */
package velrato.android.common.domain.ibanvalidation;

import dagger.internal.Factory;

public final class IbanValidationRequester_Factory implements Factory<IbanValidationRequester> {
  @Override
  public IbanValidationRequester get() {
    return new IbanValidationRequester();
  }

  public static final class InstanceHolder {
  }
}
