package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.basicinfo;

import dagger.internal.Factory;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class AddClientBasicInfoPresenter_Factory
    implements Factory<AddClientBasicInfoPresenter> {
  @Override
  public AddClientBasicInfoPresenter get() {
    return new AddClientBasicInfoPresenter();
  }
}
