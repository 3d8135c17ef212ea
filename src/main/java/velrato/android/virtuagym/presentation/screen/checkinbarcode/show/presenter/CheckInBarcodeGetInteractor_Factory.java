/*
 * Dagger Factory binding for CheckInBarcodeGetInteractor; get() calls the interactor's no-argument
 * constructor on each request.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter;

import dagger.internal.Factory;

public final class CheckInBarcodeGetInteractor_Factory implements Factory<CheckInBarcodeGetInteractor> {
  @Override
  public CheckInBarcodeGetInteractor get() {
    new CheckInBarcodeGetInteractor();
    throw null;
  }
}
