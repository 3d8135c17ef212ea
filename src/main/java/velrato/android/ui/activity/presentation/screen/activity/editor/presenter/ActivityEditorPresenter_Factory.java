/*
 * Dagger factory for ActivityEditorPresenter; get() builds the presenter with its no-argument
 * constructor, so no dependencies are passed in at construction.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.presenter;

import dagger.internal.Factory;

public final class ActivityEditorPresenter_Factory implements Factory<ActivityEditorPresenter> {
  @Override
  public ActivityEditorPresenter get() {
    new ActivityEditorPresenter();
    throw null;
  }
}
