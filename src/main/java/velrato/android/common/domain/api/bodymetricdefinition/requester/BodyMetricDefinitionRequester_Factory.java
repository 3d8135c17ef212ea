/*
 * Dagger Factory binding for BodyMetricDefinitionRequester, implementing the get method that
 * dagger.internal.Factory declares.
 */
package velrato.android.common.domain.api.bodymetricdefinition.requester;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class BodyMetricDefinitionRequester_Factory
    implements Factory<BodyMetricDefinitionRequester> {

  @Override
  public BodyMetricDefinitionRequester get() {
    throw null;
  }
}
