/*
 * Dagger member injector for TrainingDetailsActivityItemViewHolder; injectMembers receives a
 * holder that already exists instead of creating one.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list;

import dagger.MembersInjector;

public final class TrainingDetailsActivityItemViewHolder_MembersInjector implements MembersInjector<TrainingDetailsActivityItemViewHolder> {
  @Override
  public void injectMembers(TrainingDetailsActivityItemViewHolder instance) {
    throw null;
  }
}
