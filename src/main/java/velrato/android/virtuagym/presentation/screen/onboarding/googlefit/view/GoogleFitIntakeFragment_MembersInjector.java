/*
 * Dagger MembersInjector for GoogleFitIntakeFragment; Android creates fragments, so injection
 * targets the passed-in instance.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.googlefit.view;

import dagger.MembersInjector;

public final class GoogleFitIntakeFragment_MembersInjector
    implements MembersInjector<GoogleFitIntakeFragment> {
  @Override
  public void injectMembers(GoogleFitIntakeFragment instance) {
    throw null;
  }
}
