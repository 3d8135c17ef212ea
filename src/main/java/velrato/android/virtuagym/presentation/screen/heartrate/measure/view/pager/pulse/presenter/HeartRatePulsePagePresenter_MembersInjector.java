/*
 * Dagger MembersInjector for HeartRatePulsePagePresenter; injectMembers casts its Object argument
 * to that presenter, so other types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager.pulse.presenter;

import dagger.MembersInjector;

public final class HeartRatePulsePagePresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    HeartRatePulsePagePresenter instance = (HeartRatePulsePagePresenter) o;
    throw null;
  }
}
