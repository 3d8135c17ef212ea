/*
 * Dagger MembersInjector for BottomSheetFilterOptionFragment; injectMembers works on a fragment
 * instance that already exists.
 */
package velrato.android.common.presentation.widget.filterbottomsheet;

import dagger.MembersInjector;

public final class BottomSheetFilterOptionFragment_MembersInjector implements MembersInjector<BottomSheetFilterOptionFragment> {
  @Override
  public void injectMembers(BottomSheetFilterOptionFragment instance) {
    throw null;
  }
}
