/*
 * Dagger factory for ActivityHistoryBus: every get() call returns a fresh bus from the no-argument
 * constructor, so separate calls do not share one.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view;

import dagger.internal.Factory;

public final class ActivityHistoryBus_Factory implements Factory<ActivityHistoryBus> {
  @Override
  public ActivityHistoryBus get() {
    return new ActivityHistoryBus();
  }

  public static final class InstanceHolder {
  }
}
