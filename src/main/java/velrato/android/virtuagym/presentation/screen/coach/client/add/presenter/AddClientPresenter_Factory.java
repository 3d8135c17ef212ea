package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter;

import dagger.internal.Factory;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class AddClientPresenter_Factory implements Factory<AddClientPresenter> {
  @Override
  public AddClientPresenter get() {
    return new AddClientPresenter();
  }
}
