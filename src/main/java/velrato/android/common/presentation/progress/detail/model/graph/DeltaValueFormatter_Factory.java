/*
 * Adapts DeltaValueFormatter to Dagger's Factory interface, whose single get method is the
 * provider entry point for that formatter.
 */
package velrato.android.common.presentation.progress.detail.model.graph;

import dagger.internal.Factory;

public final class DeltaValueFormatter_Factory implements Factory<velrato.android.common.presentation.progress.detail.model.graph.DeltaValueFormatter> {
  @Override
  public velrato.android.common.presentation.progress.detail.model.graph.DeltaValueFormatter get() {
    throw null;
  }
}
