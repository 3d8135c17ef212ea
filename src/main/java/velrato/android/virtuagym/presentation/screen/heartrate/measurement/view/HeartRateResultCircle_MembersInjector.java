/*
 * Dagger MembersInjector for HeartRateResultCircle; injectMembers casts the untyped argument to
 * that view, so other types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measurement.view;

import dagger.MembersInjector;

public final class HeartRateResultCircle_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    HeartRateResultCircle instance = (HeartRateResultCircle) o;
    throw null;
  }
}
