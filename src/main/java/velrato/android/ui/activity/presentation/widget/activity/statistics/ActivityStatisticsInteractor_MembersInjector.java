/*
 * Dagger MembersInjector for ActivityStatisticsInteractor; injectMembers casts its untyped
 * argument first, so passing any other type fails with ClassCastException.
 */
package velrato.android.ui.activity.presentation.widget.activity.statistics;

import dagger.MembersInjector;

public final class ActivityStatisticsInteractor_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivityStatisticsInteractor interactor = (ActivityStatisticsInteractor) o;
    throw null;
  }
}
