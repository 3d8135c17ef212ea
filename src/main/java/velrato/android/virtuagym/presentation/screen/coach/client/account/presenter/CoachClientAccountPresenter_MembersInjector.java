/*
 * Dagger MembersInjector for CoachClientAccountPresenter, which the component calls to fill
 * injected members of an already constructed presenter instance.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.presenter;

import dagger.MembersInjector;

public final class CoachClientAccountPresenter_MembersInjector implements MembersInjector<CoachClientAccountPresenter> {
  @Override
  public void injectMembers(CoachClientAccountPresenter instance) {
    throw null;
  }
}
