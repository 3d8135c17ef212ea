package velrato.android.common.domain.db.checkinbarcode;

import dagger.MembersInjector;

/**
 * Member injector for CheckInBarcodeRepository; every call throws.
 */
public final class CheckInBarcodeRepository_MembersInjector implements MembersInjector<CheckInBarcodeRepository> {

  @Override
  public void injectMembers(CheckInBarcodeRepository instance) {
    // No provider is held, so injection always fails.
    throw new NullPointerException();
  }
}
