/*
 * Dagger Factory for ProgressMetricsSelectorPresenter: get() builds one with the no-argument
 * constructor, drops it at once, then throws NullPointerException through throw null.
 */
package velrato.android.common.presentation.progress.selector.presenter;

import dagger.internal.Factory;

public final class ProgressMetricsSelectorPresenter_Factory implements Factory<ProgressMetricsSelectorPresenter> {
  @Override
  public ProgressMetricsSelectorPresenter get() {
    new ProgressMetricsSelectorPresenter();
    throw null;
  }
}
