/*
 * Dagger Factory for GoogleFitIntakePresenter; its get() is the provider a component calls for
 * that presenter.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.googlefit.presenter;

import dagger.internal.Factory;

public final class GoogleFitIntakePresenter_Factory implements Factory<GoogleFitIntakePresenter> {
  @Override
  public GoogleFitIntakePresenter get() {
    new GoogleFitIntakePresenter();
    throw null;
  }
}
