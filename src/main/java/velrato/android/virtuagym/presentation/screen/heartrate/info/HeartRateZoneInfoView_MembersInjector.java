/*
 * Raw Dagger MembersInjector whose injectMembers works on a HeartRateZoneInfoView.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.info;

import dagger.MembersInjector;

public final class HeartRateZoneInfoView_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object o) {
    // Non-null arguments of any other type fail here with a ClassCastException.
    HeartRateZoneInfoView instance = (HeartRateZoneInfoView) o;
    throw null;
  }
}
