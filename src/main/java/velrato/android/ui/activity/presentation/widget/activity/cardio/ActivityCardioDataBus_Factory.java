/*
 * Dagger factory for ActivityCardioDataBus; get() builds a new bus on each call, yet all of them
 * share the same static subjects.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import dagger.internal.Factory;

public final class ActivityCardioDataBus_Factory implements Factory<ActivityCardioDataBus> {
  @Override
  public ActivityCardioDataBus get() {
    return new ActivityCardioDataBus();
  }

  public static final class InstanceHolder {
  }
}
