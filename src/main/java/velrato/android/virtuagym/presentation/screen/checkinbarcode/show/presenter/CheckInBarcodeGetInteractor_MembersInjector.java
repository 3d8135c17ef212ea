/*
 * Dagger MembersInjector for CheckInBarcodeGetInteractor, which fills injected fields on an
 * interactor created elsewhere.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter;

import dagger.MembersInjector;

public final class CheckInBarcodeGetInteractor_MembersInjector implements MembersInjector<CheckInBarcodeGetInteractor> {
  @Override
  public void injectMembers(CheckInBarcodeGetInteractor instance) {
    throw null;
  }
}
