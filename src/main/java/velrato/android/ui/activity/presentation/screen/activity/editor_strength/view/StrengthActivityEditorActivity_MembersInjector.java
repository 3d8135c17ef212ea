/*
 * Dagger member injector for StrengthActivityEditorActivity; injectMembers takes an existing
 * activity instance and does not create one.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.view;

import dagger.MembersInjector;

public final class StrengthActivityEditorActivity_MembersInjector implements MembersInjector<StrengthActivityEditorActivity> {
  @Override
  public void injectMembers(StrengthActivityEditorActivity instance) {
    throw null;
  }
}
