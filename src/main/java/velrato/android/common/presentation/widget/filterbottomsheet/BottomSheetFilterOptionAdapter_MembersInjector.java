/*
 * Dagger MembersInjector for BottomSheetFilterOptionAdapter, the member-injection counterpart to
 * the adapter's Factory in this package.
 */
package velrato.android.common.presentation.widget.filterbottomsheet;

import dagger.MembersInjector;

public final class BottomSheetFilterOptionAdapter_MembersInjector implements MembersInjector<BottomSheetFilterOptionAdapter> {
  @Override
  public void injectMembers(BottomSheetFilterOptionAdapter instance) {
    throw null;
  }
}
