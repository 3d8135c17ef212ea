/*
 * Dagger Factory for LoadingIntakePresenter; a generated component calls get() to provide that
 * presenter.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.loading.presenter;

import dagger.internal.Factory;

public final class LoadingIntakePresenter_Factory implements Factory<LoadingIntakePresenter> {
  @Override
  public LoadingIntakePresenter get() {
    new LoadingIntakePresenter();
    throw null;
  }
}
