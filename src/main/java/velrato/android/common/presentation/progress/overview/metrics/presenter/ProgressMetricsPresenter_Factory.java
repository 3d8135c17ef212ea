/*
 * Dagger Factory for ProgressMetricsPresenter: get() builds one with the no-argument constructor,
 * drops it, then throws NullPointerException through throw null.
 */
package velrato.android.common.presentation.progress.overview.metrics.presenter;

import dagger.internal.Factory;

public final class ProgressMetricsPresenter_Factory implements Factory<ProgressMetricsPresenter> {
  @Override
  public ProgressMetricsPresenter get() {
    new ProgressMetricsPresenter();
    throw null;
  }
}
