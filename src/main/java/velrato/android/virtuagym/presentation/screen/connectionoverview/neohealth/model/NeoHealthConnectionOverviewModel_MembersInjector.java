package velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.model;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for NeoHealthConnectionOverviewModel; injectMembers works on an existing
 * model, cast from the Object it is given.
 */
public final class NeoHealthConnectionOverviewModel_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object o) {
    NeoHealthConnectionOverviewModel model = (NeoHealthConnectionOverviewModel) o;
    throw null;
  }
}
