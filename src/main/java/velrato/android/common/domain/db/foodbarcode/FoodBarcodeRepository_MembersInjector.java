/*
 * Dagger MembersInjector for FoodBarcodeRepository; its no-argument constructor leaves it without
 * providers, so it keeps no state between injections.
 */
package velrato.android.common.domain.db.foodbarcode;

import dagger.MembersInjector;

public final class FoodBarcodeRepository_MembersInjector
    implements MembersInjector<FoodBarcodeRepository> {

  public FoodBarcodeRepository_MembersInjector() { }

  @Override
  public void injectMembers(FoodBarcodeRepository instance) {
    throw null;
  }
}
