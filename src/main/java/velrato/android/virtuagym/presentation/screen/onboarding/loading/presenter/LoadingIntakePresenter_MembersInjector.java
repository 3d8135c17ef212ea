/*
 * Dagger MembersInjector for LoadingIntakePresenter; injectMembers works on a presenter instance
 * the caller already holds.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.loading.presenter;

import dagger.MembersInjector;

public final class LoadingIntakePresenter_MembersInjector implements MembersInjector<LoadingIntakePresenter> {
  @Override
  public void injectMembers(LoadingIntakePresenter instance) {
    throw null;
  }
}
