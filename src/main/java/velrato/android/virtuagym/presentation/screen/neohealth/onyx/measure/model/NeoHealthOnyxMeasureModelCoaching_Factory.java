/*
 * Dagger Factory type for NeoHealthOnyxMeasureModelCoaching; under the Factory contract,
 * components call get() whenever they need an instance.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.onyx.measure.model;

import dagger.internal.Factory;

public final class NeoHealthOnyxMeasureModelCoaching_Factory implements Factory<NeoHealthOnyxMeasureModelCoaching> {
  @Override
  public NeoHealthOnyxMeasureModelCoaching get() {
    new NeoHealthOnyxMeasureModelCoaching();
    throw null;
  }
}
