/*
 * Dagger MembersInjector for HeartRatePulsePageFragment; injectMembers narrows the untyped
 * argument to the fragment by a cast, so mismatched objects raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager.pulse.view;

import dagger.MembersInjector;

public final class HeartRatePulsePageFragment_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    HeartRatePulsePageFragment instance = (HeartRatePulsePageFragment) o;
    throw null;
  }
}
