/*
 * Dagger MembersInjector for BrandAwareChip, with a no-argument constructor and one injectMembers
 * method taking the chip widget.
 */
package velrato.android.common.presentation.widget.chip;

import dagger.MembersInjector;

public final class BrandAwareChip_MembersInjector implements MembersInjector<BrandAwareChip> {
  public BrandAwareChip_MembersInjector() {
  }

  @Override
  public void injectMembers(BrandAwareChip instance) {
    throw null;
  }
}
