/*
 * Dagger MembersInjector for CheckInBarcodeCreateInteractor, which the graph uses to set injected
 * fields on an existing instance.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.create.model;

import dagger.MembersInjector;

public final class CheckInBarcodeCreateInteractor_MembersInjector implements MembersInjector<CheckInBarcodeCreateInteractor> {
  @Override
  public void injectMembers(CheckInBarcodeCreateInteractor instance) {
    throw null;
  }
}
