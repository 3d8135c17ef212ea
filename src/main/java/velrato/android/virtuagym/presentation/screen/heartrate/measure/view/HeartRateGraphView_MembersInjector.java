/*
 * Dagger MembersInjector for HeartRateGraphView; injectMembers casts the untyped argument first,
 * so objects of other types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.view;

import dagger.MembersInjector;

public final class HeartRateGraphView_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    HeartRateGraphView instance = (HeartRateGraphView) o;
    throw null;
  }
}
