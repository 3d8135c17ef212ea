package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class ClientBankInfoPresenter_MembersInjector
    implements MembersInjector<ClientBankInfoPresenter> {
  @Override
  public void injectMembers(ClientBankInfoPresenter instance) {}
}
