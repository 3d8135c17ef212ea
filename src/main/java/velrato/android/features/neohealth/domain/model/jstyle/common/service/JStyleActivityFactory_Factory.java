/*
 * Dagger Factory binding for JStyleActivityFactory, whose get method is the provider entry point.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service;

import dagger.internal.Factory;

public final class JStyleActivityFactory_Factory implements Factory<JStyleActivityFactory> {
  @Override
  public JStyleActivityFactory get() {
    throw null;
  }
}
