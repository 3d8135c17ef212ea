/*
 * Dagger Factory binding for CheckInBarcodeCreatePresenter; get() calls its no-argument
 * constructor when the graph asks for a presenter.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.create.presenter;

import dagger.internal.Factory;

public final class CheckInBarcodeCreatePresenter_Factory implements Factory<CheckInBarcodeCreatePresenter> {
  @Override
  public CheckInBarcodeCreatePresenter get() {
    new CheckInBarcodeCreatePresenter();
    throw null;
  }
}
