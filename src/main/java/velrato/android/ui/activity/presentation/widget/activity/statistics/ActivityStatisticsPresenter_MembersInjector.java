/*
 * Dagger MembersInjector for ActivityStatisticsPresenter; injectMembers casts its untyped argument
 * first, so passing any other type fails with ClassCastException.
 */
package velrato.android.ui.activity.presentation.widget.activity.statistics;

import dagger.MembersInjector;

public final class ActivityStatisticsPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    ActivityStatisticsPresenter presenter = (ActivityStatisticsPresenter) o;
    throw null;
  }
}
