/*
 * Dagger Factory that constructs a new FoodBarcodeDataMapper on every get call, so no instance is
 * cached or shared between callers.
 */
package velrato.android.common.domain.db.foodbarcode;

import dagger.internal.Factory;

public final class FoodBarcodeDataMapper_Factory implements Factory<FoodBarcodeDataMapper> {
  @Override
  public FoodBarcodeDataMapper get() {
    return new FoodBarcodeDataMapper();
  }

  public static final class InstanceHolder {
  }
}
