/*
 * Dagger MembersInjector for CheckInBarcodeFragment, which fills injected fields after Android has
 * created the fragment.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.view;

import dagger.MembersInjector;

public final class CheckInBarcodeFragment_MembersInjector implements MembersInjector<CheckInBarcodeFragment> {
  @Override
  public void injectMembers(CheckInBarcodeFragment instance) {
    throw null;
  }
}
