/*
 * Dagger MembersInjector for BrandAwareToggleOption, reached through injectMembers with an
 * instance that has already been constructed.
 */
package velrato.android.common.presentation.widget.toggle;

import dagger.MembersInjector;

public final class BrandAwareToggleOption_MembersInjector implements MembersInjector<BrandAwareToggleOption> {
  @Override
  public void injectMembers(BrandAwareToggleOption instance) {
    throw null;
  }
}
