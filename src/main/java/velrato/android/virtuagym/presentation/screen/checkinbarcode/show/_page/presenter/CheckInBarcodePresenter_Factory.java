/*
 * Dagger Factory binding for CheckInBarcodePresenter; get() calls its no-argument constructor on
 * each request from the graph.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.presenter;

import dagger.internal.Factory;

public final class CheckInBarcodePresenter_Factory implements Factory<CheckInBarcodePresenter> {
  @Override
  public CheckInBarcodePresenter get() {
    new CheckInBarcodePresenter();
    throw null;
  }
}
