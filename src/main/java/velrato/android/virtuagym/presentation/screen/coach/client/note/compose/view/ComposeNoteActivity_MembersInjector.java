/*
 * Dagger members injector: injectMembers() casts its argument to ComposeNoteActivity, then throws
 * a NullPointerException without setting fields.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view;

import dagger.MembersInjector;

public final class ComposeNoteActivity_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ComposeNoteActivity instance = (ComposeNoteActivity) o;
    throw null;
  }
}
