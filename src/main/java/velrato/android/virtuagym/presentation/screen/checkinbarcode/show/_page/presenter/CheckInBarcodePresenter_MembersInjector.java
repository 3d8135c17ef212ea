/*
 * Dagger MembersInjector for CheckInBarcodePresenter, which the graph uses to fill injected fields
 * on an existing presenter.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.presenter;

import dagger.MembersInjector;

public final class CheckInBarcodePresenter_MembersInjector implements MembersInjector<CheckInBarcodePresenter> {
  @Override
  public void injectMembers(CheckInBarcodePresenter instance) {
    throw null;
  }
}
