package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class ClientAddressPresenter_MembersInjector
    implements MembersInjector<ClientAddressPresenter> {
  @Override
  public void injectMembers(ClientAddressPresenter instance) {}
}
