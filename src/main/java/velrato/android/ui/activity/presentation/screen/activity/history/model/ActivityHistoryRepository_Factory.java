/*
 * Dagger factory declared to supply ActivityHistoryRepository instances through its get() method
 * when the graph requests one.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.model;

import dagger.internal.Factory;

public final class ActivityHistoryRepository_Factory implements Factory<ActivityHistoryRepository> {
  @Override
  public ActivityHistoryRepository get() {
    throw null;
  }
}
