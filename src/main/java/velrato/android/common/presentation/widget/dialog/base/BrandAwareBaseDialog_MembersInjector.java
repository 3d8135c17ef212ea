/*
 * Implements Dagger's MembersInjector contract for BrandAwareBaseDialog, with a no-argument
 * constructor and one injectMembers method taking the dialog.
 */
package velrato.android.common.presentation.widget.dialog.base;

import dagger.MembersInjector;

public final class BrandAwareBaseDialog_MembersInjector implements MembersInjector<BrandAwareBaseDialog> {
  public BrandAwareBaseDialog_MembersInjector() {
  }

  @Override
  public void injectMembers(BrandAwareBaseDialog instance) {
    throw null;
  }
}
