/*
 * Dagger member injector for ActivityHistoryGraphItemViewHolder; injectMembers receives a view
 * holder instance that already exists instead of creating one.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph;

import dagger.MembersInjector;

public final class ActivityHistoryGraphItemViewHolder_MembersInjector implements MembersInjector<ActivityHistoryGraphItemViewHolder> {
  @Override
  public void injectMembers(ActivityHistoryGraphItemViewHolder instance) {
    throw null;
  }
}
