/*
 * Dagger factory for ActivityInstructionsPresenter; get() creates the presenter through its
 * no-argument constructor, with no provider arguments passed in.
 */
package velrato.android.ui.activity.presentation.screen.activity.instructions.presenter;

import dagger.internal.Factory;

public final class ActivityInstructionsPresenter_Factory implements Factory<ActivityInstructionsPresenter> {
  @Override
  public ActivityInstructionsPresenter get() {
    new ActivityInstructionsPresenter();
    throw null;
  }
}
