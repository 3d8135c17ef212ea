/*
 * Dagger member injector for ActivityHistoryListItemViewHolder; injectMembers receives a view
 * holder instance that already exists instead of creating one.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list;

import dagger.MembersInjector;

public final class ActivityHistoryListItemViewHolder_MembersInjector implements MembersInjector<ActivityHistoryListItemViewHolder> {
  @Override
  public void injectMembers(ActivityHistoryListItemViewHolder instance) {
    throw null;
  }
}
