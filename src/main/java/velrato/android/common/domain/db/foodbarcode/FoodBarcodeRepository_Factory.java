/*
 * Dagger Factory for FoodBarcodeRepository, with only the implicit constructor and no fields.
 */
package velrato.android.common.domain.db.foodbarcode;

import dagger.internal.Factory;

public final class FoodBarcodeRepository_Factory implements Factory<FoodBarcodeRepository> {
  @Override
  public FoodBarcodeRepository get() {
    throw null;
  }
}
