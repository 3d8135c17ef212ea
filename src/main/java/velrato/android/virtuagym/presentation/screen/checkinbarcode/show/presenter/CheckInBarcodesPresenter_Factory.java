/*
 * Dagger Factory binding for CheckInBarcodesPresenter; get() calls its no-argument constructor
 * whenever the graph needs a presenter.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter;

import dagger.internal.Factory;

public final class CheckInBarcodesPresenter_Factory implements Factory<CheckInBarcodesPresenter> {
  @Override
  public CheckInBarcodesPresenter get() {
    new CheckInBarcodesPresenter();
    throw null;
  }
}
