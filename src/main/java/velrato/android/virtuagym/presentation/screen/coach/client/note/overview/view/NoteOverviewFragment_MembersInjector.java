/*
 * Dagger MembersInjector hook for NoteOverviewFragment, handed an existing fragment instance so
 * its injected members can be set.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view;

import dagger.MembersInjector;

public final class NoteOverviewFragment_MembersInjector implements MembersInjector<NoteOverviewFragment> {
  @Override
  public void injectMembers(NoteOverviewFragment instance) {
    throw null;
  }
}
