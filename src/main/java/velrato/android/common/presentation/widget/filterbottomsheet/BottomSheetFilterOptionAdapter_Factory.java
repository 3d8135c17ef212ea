/*
 * Dagger Factory for BottomSheetFilterOptionAdapter, which Dagger queries through get() when an
 * adapter is requested.
 */
package velrato.android.common.presentation.widget.filterbottomsheet;

import dagger.internal.Factory;

public final class BottomSheetFilterOptionAdapter_Factory implements Factory<BottomSheetFilterOptionAdapter> {
  @Override
  public BottomSheetFilterOptionAdapter get() {
    // The adapter is built with its no-argument constructor, so no dependencies are passed in
    // here.
    new BottomSheetFilterOptionAdapter();
    throw null;
  }
}
