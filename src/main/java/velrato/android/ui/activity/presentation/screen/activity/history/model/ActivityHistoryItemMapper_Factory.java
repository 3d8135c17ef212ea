/*
 * Dagger factory declared to supply ActivityHistoryItemMapper instances to the graph through its
 * get() method.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.model;

import dagger.internal.Factory;

public final class ActivityHistoryItemMapper_Factory implements Factory<ActivityHistoryItemMapper> {
  @Override
  public ActivityHistoryItemMapper get() {
    throw null;
  }
}
