/*
 * Adapts BodyMetricValueUnitFormatter to Dagger's Factory interface, whose single get method is
 * the provider entry point for that formatter.
 */
package velrato.android.common.presentation.progress.detail.model;

import dagger.internal.Factory;

public final class BodyMetricValueUnitFormatter_Factory implements Factory<velrato.android.common.presentation.progress.detail.model.BodyMetricValueUnitFormatter> {
  @Override
  public velrato.android.common.presentation.progress.detail.model.BodyMetricValueUnitFormatter get() {
    throw null;
  }
}
