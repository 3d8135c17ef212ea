/*
 * Implements Dagger's MembersInjector contract for BecomeProController, with a no-argument
 * constructor and one injectMembers method taking the controller.
 */
package velrato.android.common.presentation.widget.dialog.becomepro;

import dagger.MembersInjector;

public final class BecomeProController_MembersInjector implements MembersInjector<BecomeProController> {
  public BecomeProController_MembersInjector() {
  }

  @Override
  public void injectMembers(BecomeProController instance) {
    throw null;
  }
}
