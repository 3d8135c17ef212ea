/*
 * Dagger MembersInjector for ActivityDetailHistoryView, used to set injected members on a view
 * built elsewhere.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view;

import dagger.MembersInjector;

public final class ActivityDetailHistoryView_MembersInjector implements MembersInjector<ActivityDetailHistoryView> {
  @Override
  public void injectMembers(ActivityDetailHistoryView instance) {
    throw null;
  }
}
