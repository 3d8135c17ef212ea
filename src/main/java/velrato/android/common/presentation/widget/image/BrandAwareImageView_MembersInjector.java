/*
 * Dagger MembersInjector for BrandAwareImageView; injectMembers works on an image view that
 * already exists.
 */
package velrato.android.common.presentation.widget.image;

import dagger.MembersInjector;

public final class BrandAwareImageView_MembersInjector implements MembersInjector<BrandAwareImageView> {
  @Override
  public void injectMembers(BrandAwareImageView instance) {
    throw null;
  }
}
