/*
 * Raw Dagger Factory for FitnessUserRequester; get throws instead of returning an instance.
 */
package velrato.android.virtuagym.domain.api.user.requester;

import dagger.internal.Factory;

public final class FitnessUserRequester_Factory implements Factory {

  @Override
  public Object get() {
    throw null;
  }
}
