/*
 * Adapts TimeFrameSelector to Dagger's typed Factory interface; its get method calls the public
 * no-argument TimeFrameSelector constructor, the single provider entry point.
 */
package velrato.android.common.presentation.progress.detail.model.graph;

import dagger.internal.Factory;

public final class TimeFrameSelector_Factory implements Factory<velrato.android.common.presentation.progress.detail.model.graph.TimeFrameSelector> {
  @Override
  public velrato.android.common.presentation.progress.detail.model.graph.TimeFrameSelector get() {
    new velrato.android.common.presentation.progress.detail.model.graph.TimeFrameSelector();
    throw null;
  }
}
