/*
 * Dagger MembersInjector for HeartRateMeasurementDraftDataFactory; injectMembers casts its Object
 * argument to that type, so any other object passed in raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measurement.view;

import dagger.MembersInjector;

public final class HeartRateMeasurementDraftDataFactory_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    HeartRateMeasurementDraftDataFactory instance = (HeartRateMeasurementDraftDataFactory) o;
    throw null;
  }
}
