/*
 * Dagger MembersInjector for HeartRateMeasureActivity; injectMembers narrows its Object parameter
 * by a cast, so a non-matching object raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.view;

import dagger.MembersInjector;

public final class HeartRateMeasureActivity_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    HeartRateMeasureActivity instance = (HeartRateMeasureActivity) o;
    throw null;
  }
}
