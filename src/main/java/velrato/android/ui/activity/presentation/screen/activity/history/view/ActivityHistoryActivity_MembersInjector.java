/*
 * Dagger member injector for ActivityHistoryActivity; injectMembers receives an existing activity
 * instance rather than creating one.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view;

import dagger.MembersInjector;

public final class ActivityHistoryActivity_MembersInjector implements MembersInjector<ActivityHistoryActivity> {
  @Override
  public void injectMembers(ActivityHistoryActivity instance) {
    throw null;
  }
}
