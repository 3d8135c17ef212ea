/*
 * Dagger member injector for ActivityEditorPresenter; injectMembers acts on a presenter instance
 * that has already been built.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.presenter;

import dagger.MembersInjector;

public final class ActivityEditorPresenter_MembersInjector implements MembersInjector<ActivityEditorPresenter> {
  @Override
  public void injectMembers(ActivityEditorPresenter instance) {
    throw null;
  }
}
