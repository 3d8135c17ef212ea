/*
 * Implements Dagger's MembersInjector contract for ConfirmationTextFactory: a no-argument
 * constructor plus a single injectMembers method that receives the instance.
 */
package velrato.android.common.presentation.widget.confirmation.model;

import dagger.MembersInjector;

public final class ConfirmationTextFactory_MembersInjector implements MembersInjector<ConfirmationTextFactory> {
  public ConfirmationTextFactory_MembersInjector() {
  }

  @Override
  public void injectMembers(ConfirmationTextFactory instance) {
    throw null;
  }
}
