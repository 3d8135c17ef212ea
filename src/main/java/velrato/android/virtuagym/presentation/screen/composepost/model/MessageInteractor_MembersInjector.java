/*
 * Dagger MembersInjector for MessageInteractor, which works on an instance that was already
 * created elsewhere.
 */
package velrato.android.virtuagym.presentation.screen.composepost.model;

import dagger.MembersInjector;

public final class MessageInteractor_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    // The cast throws ClassCastException for any object that is not a MessageInteractor.
    MessageInteractor interactor = (MessageInteractor) o;
    throw null;
  }
}
