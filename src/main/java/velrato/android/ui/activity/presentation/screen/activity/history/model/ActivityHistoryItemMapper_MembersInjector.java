/*
 * Dagger member injector for ActivityHistoryItemMapper; injectMembers works on a mapper instance
 * that already exists rather than building one.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.model;

import dagger.MembersInjector;

public final class ActivityHistoryItemMapper_MembersInjector implements MembersInjector<ActivityHistoryItemMapper> {
  @Override
  public void injectMembers(ActivityHistoryItemMapper instance) {
    throw null;
  }
}
