/*
 * Implements Dagger's MembersInjector for ActivityEditorActivity, the hook Dagger calls to fill an
 * existing instance's injected members.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view;

import dagger.MembersInjector;

public final class ActivityEditorActivity_MembersInjector implements MembersInjector<ActivityEditorActivity> {
  @Override
  public void injectMembers(ActivityEditorActivity instance) {
    throw null;
  }
}
