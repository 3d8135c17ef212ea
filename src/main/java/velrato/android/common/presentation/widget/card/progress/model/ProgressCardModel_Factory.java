/*
 * Dagger Factory for ProgressCardModel, whose get method is its only way of supplying a model.
 */
package velrato.android.common.presentation.widget.card.progress.model;

import dagger.internal.Factory;

public final class ProgressCardModel_Factory implements Factory<ProgressCardModel> {
  @Override
  public ProgressCardModel get() {
    throw null;
  }
}
