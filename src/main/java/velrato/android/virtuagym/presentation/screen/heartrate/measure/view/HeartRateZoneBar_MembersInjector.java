/*
 * Dagger MembersInjector for HeartRateZoneBar; injectMembers casts its argument, so other types
 * raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.view;

import dagger.MembersInjector;

public final class HeartRateZoneBar_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    HeartRateZoneBar instance = (HeartRateZoneBar) o;
    throw null;
  }
}
