/*
 * Dagger factory for CheckInBarcodeMapper; each get call constructs a new mapper through its
 * no-argument constructor.
 */
package velrato.android.common.domain.model.checkinbarcode;

import dagger.internal.Factory;

public final class CheckInBarcodeMapper_Factory implements Factory<CheckInBarcodeMapper> {
  @Override
  public CheckInBarcodeMapper get() {
    return new CheckInBarcodeMapper();
  }

  public static final class InstanceHolder {
  }
}
