/*
 * Dagger MembersInjector for BrandAwareRadioButtonView, reached through injectMembers with a view
 * instance that already exists.
 */
package velrato.android.common.presentation.widget.radio;

import dagger.MembersInjector;

public final class BrandAwareRadioButtonView_MembersInjector implements MembersInjector<BrandAwareRadioButtonView> {
  @Override
  public void injectMembers(BrandAwareRadioButtonView instance) {
    throw null;
  }
}
