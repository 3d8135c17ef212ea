/*
 * Dagger member injector for ActivityNoteCardPresenter; injectMembers acts on a presenter instance
 * that has already been constructed.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.presenter;

import dagger.MembersInjector;

public final class ActivityNoteCardPresenter_MembersInjector implements MembersInjector<ActivityNoteCardPresenter> {
  @Override
  public void injectMembers(ActivityNoteCardPresenter instance) {
    throw null;
  }
}
