/*
 * Dagger MembersInjector for BrandAwareLoader; injectMembers receives a loader instance that was
 * constructed earlier.
 */
package velrato.android.common.presentation.widget.loader;

import dagger.MembersInjector;

public final class BrandAwareLoader_MembersInjector implements MembersInjector<BrandAwareLoader> {
  @Override
  public void injectMembers(BrandAwareLoader instance) {
    throw null;
  }
}
