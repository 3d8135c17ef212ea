/*
 * Dagger MembersInjector hook for the ViewHolder nested in SelectedCoachClientAdapter, given an
 * existing holder of the selected-client list whose injected members it sets.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.select.view.selectedclientlist;

import dagger.MembersInjector;

public final class SelectedCoachClientAdapter_ViewHolder_MembersInjector implements MembersInjector<SelectedCoachClientAdapter.ViewHolder> {
  @Override
  public void injectMembers(SelectedCoachClientAdapter.ViewHolder instance) {
    throw null;
  }
}
