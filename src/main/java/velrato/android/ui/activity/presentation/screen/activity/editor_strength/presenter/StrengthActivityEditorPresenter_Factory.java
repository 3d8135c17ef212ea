/*
 * Dagger factory for StrengthActivityEditorPresenter; get() creates the presenter through its
 * no-argument constructor, with no provider arguments involved.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.presenter;

import dagger.internal.Factory;

public final class StrengthActivityEditorPresenter_Factory implements Factory<StrengthActivityEditorPresenter> {
  @Override
  public StrengthActivityEditorPresenter get() {
    new StrengthActivityEditorPresenter();
    throw null;
  }
}
