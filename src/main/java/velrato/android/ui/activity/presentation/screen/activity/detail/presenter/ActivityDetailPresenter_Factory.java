/*
 * Dagger Factory for ActivityDetailPresenter; its get method is what a component calls to obtain
 * one.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.presenter;

import dagger.internal.Factory;

public final class ActivityDetailPresenter_Factory implements Factory<ActivityDetailPresenter> {
  @Override
  public ActivityDetailPresenter get() {
    new ActivityDetailPresenter();
    throw null;
  }
}
