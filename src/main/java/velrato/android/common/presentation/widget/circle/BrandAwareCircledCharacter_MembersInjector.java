/*
 * Implements Dagger's MembersInjector contract for BrandAwareCircledCharacter: a no-argument
 * constructor plus a single injectMembers method that receives the view.
 */
package velrato.android.common.presentation.widget.circle;

import dagger.MembersInjector;

public final class BrandAwareCircledCharacter_MembersInjector implements MembersInjector<BrandAwareCircledCharacter> {
  public BrandAwareCircledCharacter_MembersInjector() {
  }

  @Override
  public void injectMembers(BrandAwareCircledCharacter instance) {
    throw null;
  }
}
