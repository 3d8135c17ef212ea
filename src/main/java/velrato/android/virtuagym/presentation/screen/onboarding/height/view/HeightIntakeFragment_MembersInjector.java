/*
 * Dagger MembersInjector for HeightIntakeFragment, acting on the fragment instance handed to
 * injectMembers.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.height.view;

import dagger.MembersInjector;

public final class HeightIntakeFragment_MembersInjector implements MembersInjector<HeightIntakeFragment> {
  @Override
  public void injectMembers(HeightIntakeFragment instance) {
    throw null;
  }
}
