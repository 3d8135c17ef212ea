/*
 * Dagger MembersInjector for BrandAwareFab; injectMembers takes an existing BrandAwareFab
 * instance.
 */
package velrato.android.common.presentation.widget.fab;

import dagger.MembersInjector;

public final class BrandAwareFab_MembersInjector implements MembersInjector<BrandAwareFab> {
  @Override
  public void injectMembers(BrandAwareFab instance) {
    throw null;
  }
}
