/*
 * Dagger Factory for ActivityStatisticsPresenter; get builds a presenter through its no-argument
 * injectable constructor.
 */
package velrato.android.ui.activity.presentation.widget.activity.statistics;

import dagger.internal.Factory;

public final class ActivityStatisticsPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new ActivityStatisticsPresenter();
    throw null;
  }
}
