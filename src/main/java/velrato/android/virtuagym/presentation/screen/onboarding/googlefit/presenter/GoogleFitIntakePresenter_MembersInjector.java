/*
 * Dagger MembersInjector for GoogleFitIntakePresenter, handling field injection on an instance
 * supplied by the caller.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.googlefit.presenter;

import dagger.MembersInjector;

public final class GoogleFitIntakePresenter_MembersInjector
    implements MembersInjector<GoogleFitIntakePresenter> {
  @Override
  public void injectMembers(GoogleFitIntakePresenter instance) {
    throw null;
  }
}
