package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.basicinfo;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class AddClientBasicInfoPresenter_MembersInjector
    implements MembersInjector<AddClientBasicInfoPresenter> {
  @Override
  public void injectMembers(AddClientBasicInfoPresenter instance) {}
}
