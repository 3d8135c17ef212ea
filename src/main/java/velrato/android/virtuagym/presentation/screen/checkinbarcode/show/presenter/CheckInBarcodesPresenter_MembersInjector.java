/*
 * Dagger MembersInjector for CheckInBarcodesPresenter, which the graph uses to set injected fields
 * on an existing presenter.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter;

import dagger.MembersInjector;

public final class CheckInBarcodesPresenter_MembersInjector implements MembersInjector<CheckInBarcodesPresenter> {
  @Override
  public void injectMembers(CheckInBarcodesPresenter instance) {
    throw null;
  }
}
