/*
 * Dagger Factory binding for JStyleActivityInteractor, whose get method is the provider entry
 * point.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service;

import dagger.internal.Factory;

public final class JStyleActivityInteractor_Factory
    implements Factory<JStyleActivityInteractor> {
  @Override
  public JStyleActivityInteractor get() {
    throw null;
  }
}
