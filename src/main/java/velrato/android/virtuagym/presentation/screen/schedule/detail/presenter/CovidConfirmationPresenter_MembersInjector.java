/*
 * Dagger MembersInjector that casts the target to CovidConfirmationPresenter, then always throws a
 * NullPointerException via throw null.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.presenter;

import dagger.MembersInjector;

public final class CovidConfirmationPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object target) {
    CovidConfirmationPresenter instance = (CovidConfirmationPresenter) target;
    throw null;
  }
}
