/*
 * Raw Dagger MembersInjector whose injectMembers works on a HeartRateMeasureModel.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.model;

import dagger.MembersInjector;

public final class HeartRateMeasureModel_MembersInjector
    implements MembersInjector {

  @Override
  public void injectMembers(Object o) {
    // Non-null arguments of any other type fail here with a ClassCastException.
    HeartRateMeasureModel instance = (HeartRateMeasureModel) o;
    throw null;
  }
}
