/*
 * Dagger factory for ActivityHistoryPresenter; get() builds the presenter with its no-argument
 * constructor, passing in no dependencies.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.presenter;

import dagger.internal.Factory;

public final class ActivityHistoryPresenter_Factory implements Factory<ActivityHistoryPresenter> {
  @Override
  public ActivityHistoryPresenter get() {
    new ActivityHistoryPresenter();
    throw null;
  }
}
