/*
 * Declares the Dagger Factory that provides BodyMetricDefinitionPreloader to code that injects it.
 */
package velrato.android.common.domain.preloader;

import dagger.internal.Factory;

public final class BodyMetricDefinitionPreloader_Factory
    implements Factory<BodyMetricDefinitionPreloader> {
  @Override
  public BodyMetricDefinitionPreloader get() {
    throw null;
  }
}
