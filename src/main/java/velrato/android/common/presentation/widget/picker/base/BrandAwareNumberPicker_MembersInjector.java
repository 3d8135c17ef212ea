/*
 * Dagger MembersInjector for BrandAwareNumberPicker, reached through injectMembers with a picker
 * instance that already exists.
 */
package velrato.android.common.presentation.widget.picker.base;

import dagger.MembersInjector;

public final class BrandAwareNumberPicker_MembersInjector implements MembersInjector<BrandAwareNumberPicker> {
  @Override
  public void injectMembers(BrandAwareNumberPicker instance) {
    throw null;
  }
}
