/*
 * Dagger MembersInjector for HeartRateGraphPagePresenter; injectMembers casts the Object it
 * receives to that presenter, so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager.graph.presenter;

import dagger.MembersInjector;

public final class HeartRateGraphPagePresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    HeartRateGraphPagePresenter instance = (HeartRateGraphPagePresenter) o;
    throw null;
  }
}
