/*
 * Dagger factory for ActivityNotesPresenter; get() builds the presenter with its no-argument
 * constructor and no dependencies.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.presenter;

import dagger.internal.Factory;

public final class ActivityNotesPresenter_Factory implements Factory<ActivityNotesPresenter> {
  @Override
  public ActivityNotesPresenter get() {
    new ActivityNotesPresenter();
    throw null;
  }
}
