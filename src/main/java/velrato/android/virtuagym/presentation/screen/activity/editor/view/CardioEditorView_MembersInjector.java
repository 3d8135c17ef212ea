/*
 * Implements Dagger's MembersInjector for CardioEditorView, the hook Dagger calls to populate
 * injected members of an existing view.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view;

import dagger.MembersInjector;

public final class CardioEditorView_MembersInjector implements MembersInjector<CardioEditorView> {
  @Override
  public void injectMembers(CardioEditorView instance) {
    throw null;
  }
}
