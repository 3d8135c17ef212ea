/*
 * Dagger factory whose get() throws a NullPointerException without creating a
 * NoteOverviewInteractor.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model;

import dagger.internal.Factory;

public final class NoteOverviewInteractor_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
