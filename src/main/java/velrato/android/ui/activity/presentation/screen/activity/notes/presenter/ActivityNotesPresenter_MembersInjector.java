/*
 * Dagger member injector for ActivityNotesPresenter; injectMembers acts on a presenter instance
 * that has already been constructed.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.presenter;

import dagger.MembersInjector;

public final class ActivityNotesPresenter_MembersInjector implements MembersInjector<ActivityNotesPresenter> {
  @Override
  public void injectMembers(ActivityNotesPresenter instance) {
    throw null;
  }
}
