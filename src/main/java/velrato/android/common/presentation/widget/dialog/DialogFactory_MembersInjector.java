/*
 * Dagger MembersInjector for DialogFactory, with a no-argument constructor and one injectMembers
 * method.
 */
package velrato.android.common.presentation.widget.dialog;

import dagger.MembersInjector;

public final class DialogFactory_MembersInjector implements MembersInjector<DialogFactory> {
  public DialogFactory_MembersInjector() {
  }

  @Override
  public void injectMembers(DialogFactory instance) {
    throw null;
  }
}
