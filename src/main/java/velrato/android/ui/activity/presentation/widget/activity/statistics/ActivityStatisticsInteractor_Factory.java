/*
 * Dagger Factory for the ActivityStatisticsInteractor binding, implementing the raw untyped get
 * method.
 */
package velrato.android.ui.activity.presentation.widget.activity.statistics;

import dagger.internal.Factory;

public final class ActivityStatisticsInteractor_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
