/*
 * Adapts TimeFrameFactory to Dagger's Factory interface, whose single get method is the provider
 * entry point for it.
 */
package velrato.android.common.presentation.progress.detail.model.graph;

import dagger.internal.Factory;

public final class TimeFrameFactory_Factory implements Factory<velrato.android.common.presentation.progress.detail.model.graph.TimeFrameFactory> {
  @Override
  public velrato.android.common.presentation.progress.detail.model.graph.TimeFrameFactory get() {
    throw null;
  }
}
