/*
 * Dagger Factory for ActivityDetailHistoryPresenter; its get method is what a component calls to
 * obtain one.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.presenter;

import dagger.internal.Factory;

public final class ActivityDetailHistoryPresenter_Factory implements Factory<ActivityDetailHistoryPresenter> {
  @Override
  public ActivityDetailHistoryPresenter get() {
    new ActivityDetailHistoryPresenter();
    throw null;
  }
}
