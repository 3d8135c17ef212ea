/*
 * Dagger factory whose get() throws a NullPointerException without creating a
 * ComposeNoteSaveInteractor.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.compose.model;

import dagger.internal.Factory;

public final class ComposeNoteSaveInteractor_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
