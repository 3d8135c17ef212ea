package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo;

import dagger.internal.Factory;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class ClientAddressPresenter_Factory implements Factory<ClientAddressPresenter> {
  @Override
  public ClientAddressPresenter get() {
    throw null;
  }
}
