/*
 * Dagger MembersInjector hook for SelectCoachClientPresenter, called with an already built
 * instance to set its injected members.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.select.presenter;

import dagger.MembersInjector;

public final class SelectCoachClientPresenter_MembersInjector implements MembersInjector<SelectCoachClientPresenter> {
  @Override
  public void injectMembers(SelectCoachClientPresenter instance) {
    throw null;
  }
}
