/*
 * Dagger MembersInjector for GenderIntakeFragment; injectMembers acts on the instance the
 * framework has already created.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.gender.view;

import dagger.MembersInjector;

public final class GenderIntakeFragment_MembersInjector implements MembersInjector<GenderIntakeFragment> {
  @Override
  public void injectMembers(GenderIntakeFragment instance) {
    throw null;
  }
}
