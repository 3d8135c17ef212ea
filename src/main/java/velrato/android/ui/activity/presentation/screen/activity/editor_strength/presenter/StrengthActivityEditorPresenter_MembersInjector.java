/*
 * Dagger member injector for StrengthActivityEditorPresenter; injectMembers operates on a
 * presenter instance that already exists rather than creating one.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.presenter;

import dagger.MembersInjector;

public final class StrengthActivityEditorPresenter_MembersInjector implements MembersInjector<StrengthActivityEditorPresenter> {
  @Override
  public void injectMembers(StrengthActivityEditorPresenter instance) {
    throw null;
  }
}
