/*
 * Dagger Factory for ClientInfoCardPresenter, whose get method builds the presenter through its
 * no-argument constructor when the graph requests one.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.presenter;

import dagger.internal.Factory;

public final class ClientInfoCardPresenter_Factory implements Factory<ClientInfoCardPresenter> {
  @Override
  public ClientInfoCardPresenter get() {
    new ClientInfoCardPresenter();
    throw null;
  }
}
