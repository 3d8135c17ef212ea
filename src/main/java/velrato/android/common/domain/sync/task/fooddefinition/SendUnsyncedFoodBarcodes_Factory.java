/*
 * Dagger Factory type through whose get method the injection graph supplies
 * SendUnsyncedFoodBarcodes.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.internal.Factory;

public final class SendUnsyncedFoodBarcodes_Factory
    implements Factory<SendUnsyncedFoodBarcodes> {
  @Override
  public SendUnsyncedFoodBarcodes get() {
    throw null;
  }
}
