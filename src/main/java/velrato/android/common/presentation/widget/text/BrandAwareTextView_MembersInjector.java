/*
 * Dagger MembersInjector for BrandAwareTextView; injectMembers works on a text view that already
 * exists.
 */
package velrato.android.common.presentation.widget.text;

import dagger.MembersInjector;

public final class BrandAwareTextView_MembersInjector implements MembersInjector<BrandAwareTextView> {
  @Override
  public void injectMembers(BrandAwareTextView instance) {
    throw null;
  }
}
