/*
 * Dagger MembersInjector for ClientInfoCard, the hook a component calls to fill injected members
 * of an existing card.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.view;

import dagger.MembersInjector;

public final class ClientInfoCard_MembersInjector implements MembersInjector<ClientInfoCard> {
  @Override
  public void injectMembers(ClientInfoCard instance) {
    throw null;
  }
}
