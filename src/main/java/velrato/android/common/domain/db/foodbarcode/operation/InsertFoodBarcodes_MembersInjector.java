/*
 * Dagger MembersInjector for the InsertFoodBarcodes operation; it is built without arguments and
 * holds no providers or other state of its own.
 */
package velrato.android.common.domain.db.foodbarcode.operation;

import dagger.MembersInjector;

public final class InsertFoodBarcodes_MembersInjector
    implements MembersInjector<InsertFoodBarcodes> {

  public InsertFoodBarcodes_MembersInjector() { }

  @Override
  public void injectMembers(InsertFoodBarcodes instance) {
    throw null;
  }
}
