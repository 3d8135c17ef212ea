/*
 * Dagger members injector: injectMembers() casts its argument to ActivateCoachClientPresenter,
 * then throws a NullPointerException without setting any fields.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter;

import dagger.MembersInjector;

public final class ActivateCoachClientPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivateCoachClientPresenter instance = (ActivateCoachClientPresenter) o;
    throw null;
  }
}
