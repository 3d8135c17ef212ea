/*
 * Dagger members injector: injectMembers() casts its argument to ComposeNotePresenter, then throws
 * a NullPointerException without setting any fields.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.compose.presenter;

import dagger.MembersInjector;

public final class ComposeNotePresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ComposeNotePresenter instance = (ComposeNotePresenter) o;
    throw null;
  }
}
