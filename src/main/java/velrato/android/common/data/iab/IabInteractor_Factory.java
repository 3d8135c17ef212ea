/*
 * Dagger Factory for IabInteractor whose get throws a NullPointerException.
 */
package velrato.android.common.data.iab;

import dagger.internal.Factory;

public final class IabInteractor_Factory implements Factory<IabInteractor> {
  @Override
  public IabInteractor get() {
    throw null;
  }
}
