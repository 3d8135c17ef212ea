/*
 * Dagger member injector for StrengthSetRowView; injectMembers is handed a view instance that
 * already exists.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.view;

import dagger.MembersInjector;

public final class StrengthSetRowView_MembersInjector implements MembersInjector<StrengthSetRowView> {
  @Override
  public void injectMembers(StrengthSetRowView instance) {
    throw null;
  }
}
