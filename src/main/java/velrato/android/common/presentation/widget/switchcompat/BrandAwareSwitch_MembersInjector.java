/*
 * Dagger MembersInjector for BrandAwareSwitch; injectMembers works on a switch instance that
 * already exists.
 */
package velrato.android.common.presentation.widget.switchcompat;

import dagger.MembersInjector;

public final class BrandAwareSwitch_MembersInjector implements MembersInjector<BrandAwareSwitch> {
  @Override
  public void injectMembers(BrandAwareSwitch instance) {
    throw null;
  }
}
