/*
 * Dagger Factory for ActivityBrowserPresenter; its get method is what a component calls to obtain
 * a presenter.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.presenter;

import dagger.internal.Factory;

public final class ActivityBrowserPresenter_Factory implements Factory<ActivityBrowserPresenter> {
  @Override
  public ActivityBrowserPresenter get() {
    new ActivityBrowserPresenter();
    throw null;
  }
}
