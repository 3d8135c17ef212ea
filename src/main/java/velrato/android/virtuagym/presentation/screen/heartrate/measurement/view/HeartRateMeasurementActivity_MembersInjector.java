/*
 * Dagger MembersInjector for HeartRateMeasurementActivity; injectMembers casts its untyped
 * argument to the activity, so other objects raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measurement.view;

import dagger.MembersInjector;

public final class HeartRateMeasurementActivity_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    HeartRateMeasurementActivity instance = (HeartRateMeasurementActivity) o;
    throw null;
  }
}
