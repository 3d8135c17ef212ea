/*
 * Implements Dagger's Factory interface for FoodBarcodeRequester, with get as its single method.
 */
package velrato.android.common.domain.api.foodbarcode.requester;

import dagger.internal.Factory;

public final class FoodBarcodeRequester_Factory implements Factory<FoodBarcodeRequester> {
  @Override
  public FoodBarcodeRequester get() {
    throw null;
  }
}
