/*
 * Dagger factory type for ActivityHistoryInteractor, through which a component asks for interactor
 * instances via get().
 */
package velrato.android.ui.activity.presentation.widget.activity.history;

import dagger.internal.Factory;

public final class ActivityHistoryInteractor_Factory implements Factory<ActivityHistoryInteractor> {
  @Override
  public ActivityHistoryInteractor get() {
    throw null;
  }
}
