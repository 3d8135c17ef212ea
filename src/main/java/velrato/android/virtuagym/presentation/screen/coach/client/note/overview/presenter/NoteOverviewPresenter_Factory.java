/*
 * Serves as the Dagger Factory through which the object graph asks for NoteOverviewPresenter
 * instances via get().
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.presenter;

import dagger.internal.Factory;

public final class NoteOverviewPresenter_Factory implements Factory<NoteOverviewPresenter> {
  @Override
  public NoteOverviewPresenter get() {
    new NoteOverviewPresenter();
    throw null;
  }
}
