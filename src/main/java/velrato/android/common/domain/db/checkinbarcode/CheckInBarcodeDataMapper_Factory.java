/*
 * Dagger factory supplying CheckInBarcodeDataMapper instances built from a no-argument
 * constructor.
 */
package velrato.android.common.domain.db.checkinbarcode;

import dagger.internal.Factory;

public final class CheckInBarcodeDataMapper_Factory implements Factory<CheckInBarcodeDataMapper> {

  @Override
  public CheckInBarcodeDataMapper get() {
    // Every get() returns a new mapper.
    return new CheckInBarcodeDataMapper();
  }

  public static final class InstanceHolder {
  }
}
