/*
 * Dagger MembersInjector for BrandAwareCircle, with a no-argument constructor and one
 * injectMembers method taking the circle view.
 */
package velrato.android.common.presentation.widget.circle;

import dagger.MembersInjector;

public final class BrandAwareCircle_MembersInjector implements MembersInjector<BrandAwareCircle> {
  public BrandAwareCircle_MembersInjector() {
  }

  @Override
  public void injectMembers(BrandAwareCircle instance) {
    throw null;
  }
}
