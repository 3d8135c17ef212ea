/*
 * Dagger MembersInjector for CheckInBarcodeDeleteInteractor, which the graph uses to set injected
 * fields on an already-built instance.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.model;

import dagger.MembersInjector;

public final class CheckInBarcodeDeleteInteractor_MembersInjector implements MembersInjector<CheckInBarcodeDeleteInteractor> {
  @Override
  public void injectMembers(CheckInBarcodeDeleteInteractor instance) {
    throw null;
  }
}
