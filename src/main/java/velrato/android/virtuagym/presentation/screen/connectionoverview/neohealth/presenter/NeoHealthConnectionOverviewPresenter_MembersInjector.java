package velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.presenter;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for NeoHealthConnectionOverviewPresenter; the Object argument must be
 * this presenter type or the cast throws ClassCastException.
 */
public final class NeoHealthConnectionOverviewPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    NeoHealthConnectionOverviewPresenter presenter = (NeoHealthConnectionOverviewPresenter) o;
    throw null;
  }
}
