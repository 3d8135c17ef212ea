/*
 * Adapts BodyMetricDefinitionRepository to Dagger's Factory interface, whose single get method is
 * the provider entry point for that repository.
 */
package velrato.android.common.presentation.progress.detail.model;

import dagger.internal.Factory;

public final class BodyMetricDefinitionRepository_Factory implements Factory<velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository> {
  @Override
  public velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository get() {
    throw null;
  }
}
