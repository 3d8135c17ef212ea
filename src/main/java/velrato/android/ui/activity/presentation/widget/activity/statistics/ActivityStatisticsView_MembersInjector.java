/*
 * Dagger MembersInjector for ActivityStatisticsView; injectMembers casts its untyped argument, so
 * passing any other type fails with ClassCastException.
 */
package velrato.android.ui.activity.presentation.widget.activity.statistics;

import dagger.MembersInjector;

public final class ActivityStatisticsView_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivityStatisticsView view = (ActivityStatisticsView) o;
    throw null;
  }
}
