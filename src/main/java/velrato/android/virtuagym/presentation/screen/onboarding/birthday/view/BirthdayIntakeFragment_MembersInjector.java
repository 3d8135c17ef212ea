/*
 * Dagger MembersInjector for BirthdayIntakeFragment; fragments are instantiated by Android, so
 * injection runs on the existing object.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.birthday.view;

import dagger.MembersInjector;

public final class BirthdayIntakeFragment_MembersInjector implements MembersInjector<BirthdayIntakeFragment> {
  @Override
  public void injectMembers(BirthdayIntakeFragment instance) {
    throw null;
  }
}
