/*
 * Dagger MembersInjector for LoadingIntakeActivity; Android constructs activities, so injection
 * happens on the existing instance.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.loading.view;

import dagger.MembersInjector;

public final class LoadingIntakeActivity_MembersInjector implements MembersInjector<LoadingIntakeActivity> {
  @Override
  public void injectMembers(LoadingIntakeActivity instance) {
    throw null;
  }
}
