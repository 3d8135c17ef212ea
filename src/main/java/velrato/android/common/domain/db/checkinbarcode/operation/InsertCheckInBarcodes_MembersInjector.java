/*
 * Dagger MembersInjector for the InsertCheckInBarcodes operation; its no-argument constructor
 * takes no providers, so the injector keeps no state.
 */
package velrato.android.common.domain.db.checkinbarcode.operation;

import dagger.MembersInjector;

public final class InsertCheckInBarcodes_MembersInjector implements MembersInjector<InsertCheckInBarcodes> {

  public InsertCheckInBarcodes_MembersInjector() { }

  @Override
  public void injectMembers(InsertCheckInBarcodes instance) {
    throw null;
  }
}
