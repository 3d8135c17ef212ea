/*
 * Dagger factory whose get() constructs a ComposeNotePresenter, then throws a NullPointerException
 * instead of returning it.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.compose.presenter;

import dagger.internal.Factory;

public final class ComposeNotePresenter_Factory implements Factory {
  @Override
  public Object get() {
    new ComposeNotePresenter();
    throw null;
  }
}
