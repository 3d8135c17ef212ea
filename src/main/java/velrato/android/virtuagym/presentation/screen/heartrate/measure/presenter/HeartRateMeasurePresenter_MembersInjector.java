/*
 * Dagger MembersInjector for HeartRateMeasurePresenter; injectMembers casts its Object argument to
 * that presenter, so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.presenter;

import dagger.MembersInjector;

public final class HeartRateMeasurePresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    HeartRateMeasurePresenter instance = (HeartRateMeasurePresenter) o;
    throw null;
  }
}
