/*
 * Dagger MembersInjector for ClientInfoCardPresenter, which the component calls to fill injected
 * members of an already constructed presenter instance.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.presenter;

import dagger.MembersInjector;

public final class ClientInfoCardPresenter_MembersInjector implements MembersInjector<ClientInfoCardPresenter> {
  @Override
  public void injectMembers(ClientInfoCardPresenter instance) {
    throw null;
  }
}
