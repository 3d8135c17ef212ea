/*
 * Dagger factory for BarcodeValidator; get returns a new validator on every call, and nothing is
 * cached.
 */
package velrato.android.virtuagym.data.barcode;

import dagger.internal.Factory;

public final class BarcodeValidator_Factory implements Factory<BarcodeValidator> {
  @Override
  public BarcodeValidator get() {
    return new BarcodeValidator();
  }

  public static final class InstanceHolder {
  }
}
