/*
 * Dagger factory whose get method builds a new FoodBarcodeMapper through its no-argument
 * constructor on every call.
 */
package velrato.android.common.domain.model.foodbarcode;

import dagger.internal.Factory;

public final class FoodBarcodeMapper_Factory implements Factory {
  @Override
  public Object get() {
    return new FoodBarcodeMapper();
  }

  public static final class InstanceHolder {
  }
}
