/*
 * Dagger factory for ActivityNoteCardPresenter; get() builds the presenter with its no-argument
 * constructor, passing in no dependencies.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.presenter;

import dagger.internal.Factory;

public final class ActivityNoteCardPresenter_Factory implements Factory<ActivityNoteCardPresenter> {
  @Override
  public ActivityNoteCardPresenter get() {
    new ActivityNoteCardPresenter();
    throw null;
  }
}
