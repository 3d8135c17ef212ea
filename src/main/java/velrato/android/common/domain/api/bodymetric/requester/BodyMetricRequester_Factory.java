/*
 * Dagger Factory binding for BodyMetricRequester, implementing the get method of
 * dagger.internal.Factory.
 */
package velrato.android.common.domain.api.bodymetric.requester;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class BodyMetricRequester_Factory
    implements Factory<BodyMetricRequester> {

  @Override
  public BodyMetricRequester get() {
    throw null;
  }
}
