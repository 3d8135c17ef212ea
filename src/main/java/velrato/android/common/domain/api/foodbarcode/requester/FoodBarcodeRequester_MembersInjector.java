/*
 * Implements Dagger's MembersInjector interface for FoodBarcodeRequester, whose one @Inject field
 * is the food barcode mapper.
 */
package velrato.android.common.domain.api.foodbarcode.requester;

import dagger.MembersInjector;

public final class FoodBarcodeRequester_MembersInjector
    implements MembersInjector<FoodBarcodeRequester> {

  public FoodBarcodeRequester_MembersInjector() {
  }

  @Override
  public void injectMembers(FoodBarcodeRequester instance) {
    throw null;
  }
}
