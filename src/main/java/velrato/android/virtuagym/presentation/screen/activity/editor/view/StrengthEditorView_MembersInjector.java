/*
 * Implements Dagger's MembersInjector for StrengthEditorView, the hook Dagger calls to populate
 * injected members of an existing view.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view;

import dagger.MembersInjector;

public final class StrengthEditorView_MembersInjector implements MembersInjector<StrengthEditorView> {
  @Override
  public void injectMembers(StrengthEditorView instance) {
    throw null;
  }
}
