/*
 * Dagger MembersInjector hook for NoteOverviewPresenter, called with an already built instance to
 * set its injected members.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.presenter;

import dagger.MembersInjector;

public final class NoteOverviewPresenter_MembersInjector implements MembersInjector<NoteOverviewPresenter> {
  @Override
  public void injectMembers(NoteOverviewPresenter instance) {
    throw null;
  }
}
