/*
 * Dagger MembersInjector for HeartRateMeasurementPresenter; injectMembers casts the Object it is
 * handed to that presenter, so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measurement.presenter;

import dagger.MembersInjector;

public final class HeartRateMeasurementPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    HeartRateMeasurementPresenter instance = (HeartRateMeasurementPresenter) o;
    throw null;
  }
}
