/*
 * Dagger MembersInjector for HeartRateGraphPageFragment; injectMembers casts its untyped argument
 * to the fragment type, so any other object raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager.graph.view;

import dagger.MembersInjector;

public final class HeartRateGraphPageFragment_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    HeartRateGraphPageFragment instance = (HeartRateGraphPageFragment) o;
    throw null;
  }
}
