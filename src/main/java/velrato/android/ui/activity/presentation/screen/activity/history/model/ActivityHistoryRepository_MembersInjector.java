/*
 * Dagger member injector for ActivityHistoryRepository; injectMembers receives an already
 * constructed repository instance instead of making one.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.model;

import dagger.MembersInjector;

public final class ActivityHistoryRepository_MembersInjector implements MembersInjector<ActivityHistoryRepository> {
  @Override
  public void injectMembers(ActivityHistoryRepository instance) {
    throw null;
  }
}
