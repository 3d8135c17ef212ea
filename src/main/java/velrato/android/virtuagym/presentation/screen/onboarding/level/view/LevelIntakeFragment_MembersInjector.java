/*
 * Dagger MembersInjector for LevelIntakeFragment; the framework creates the fragment and
 * injectMembers receives it afterwards.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.level.view;

import dagger.MembersInjector;

public final class LevelIntakeFragment_MembersInjector implements MembersInjector<LevelIntakeFragment> {
  @Override
  public void injectMembers(LevelIntakeFragment instance) {
    throw null;
  }
}
