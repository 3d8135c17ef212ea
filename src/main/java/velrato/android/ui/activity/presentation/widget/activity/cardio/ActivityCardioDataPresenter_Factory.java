/*
 * Dagger factory type for ActivityCardioDataPresenter, through which a component asks for
 * presenter instances via get().
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import dagger.internal.Factory;

public final class ActivityCardioDataPresenter_Factory implements Factory<ActivityCardioDataPresenter> {
  @Override
  public ActivityCardioDataPresenter get() {
    throw null;
  }
}
