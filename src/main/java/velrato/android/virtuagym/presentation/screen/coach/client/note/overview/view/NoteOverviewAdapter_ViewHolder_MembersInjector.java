/*
 * Dagger MembersInjector hook for the ViewHolder nested in NoteOverviewAdapter, given an existing
 * holder whose injected members it sets.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view;

import dagger.MembersInjector;

public final class NoteOverviewAdapter_ViewHolder_MembersInjector implements MembersInjector<NoteOverviewAdapter.ViewHolder> {
  @Override
  public void injectMembers(NoteOverviewAdapter.ViewHolder instance) {
    throw null;
  }
}
