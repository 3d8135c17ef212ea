package velrato.android.common.domain.db.checkinbarcode;

import dagger.internal.Factory;

/**
 * Factory for CheckInBarcodeRepository; every get call throws.
 */
public final class CheckInBarcodeRepository_Factory implements Factory<CheckInBarcodeRepository> {

  @Override
  public CheckInBarcodeRepository get() {
    // No members injector is held, so creation always fails.
    throw new NullPointerException();
  }
}
