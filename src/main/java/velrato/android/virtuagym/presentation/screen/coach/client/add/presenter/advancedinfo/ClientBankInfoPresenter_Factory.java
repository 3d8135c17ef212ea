package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo;

import dagger.internal.Factory;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class ClientBankInfoPresenter_Factory implements Factory<ClientBankInfoPresenter> {
  @Override
  public ClientBankInfoPresenter get() {
    return new ClientBankInfoPresenter();
  }
}
