/*
 * Dagger MembersInjector for CheckInBarcodeCreatePresenter, which fills injected fields on a
 * presenter the graph did not construct.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.create.presenter;

import dagger.MembersInjector;

public final class CheckInBarcodeCreatePresenter_MembersInjector implements MembersInjector<CheckInBarcodeCreatePresenter> {
  @Override
  public void injectMembers(CheckInBarcodeCreatePresenter instance) {
    throw null;
  }
}
