/*
 * Dagger factory for BarcodeImageGenerator; each get call builds a new generator through its
 * no-argument constructor.
 */
package velrato.android.virtuagym.data.barcode;

import dagger.internal.Factory;

public final class BarcodeImageGenerator_Factory implements Factory<BarcodeImageGenerator> {
  @Override
  public BarcodeImageGenerator get() {
    return new BarcodeImageGenerator();
  }

  public static final class InstanceHolder {
  }
}
