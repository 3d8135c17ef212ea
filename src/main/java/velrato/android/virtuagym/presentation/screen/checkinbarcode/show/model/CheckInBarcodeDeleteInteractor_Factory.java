/*
 * Dagger Factory binding for CheckInBarcodeDeleteInteractor; the graph calls get() whenever it
 * needs one.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.model;

import dagger.internal.Factory;

public final class CheckInBarcodeDeleteInteractor_Factory implements Factory<CheckInBarcodeDeleteInteractor> {
  @Override
  public CheckInBarcodeDeleteInteractor get() {
    throw null;
  }
}
