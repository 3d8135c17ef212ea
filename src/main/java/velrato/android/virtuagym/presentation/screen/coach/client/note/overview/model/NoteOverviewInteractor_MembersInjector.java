/*
 * Dagger members injector: injectMembers() casts its argument to NoteOverviewInteractor, then
 * throws a NullPointerException without setting any fields.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model;

import dagger.MembersInjector;

public final class NoteOverviewInteractor_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    NoteOverviewInteractor instance = (NoteOverviewInteractor) o;
    throw null;
  }
}
