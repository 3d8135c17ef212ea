/*
 * Dagger Factory binding for CheckInBarcodeCreateInteractor; the graph calls get() when it needs
 * one.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.create.model;

import dagger.internal.Factory;

public final class CheckInBarcodeCreateInteractor_Factory implements Factory<CheckInBarcodeCreateInteractor> {
  @Override
  public CheckInBarcodeCreateInteractor get() {
    throw null;
  }
}
