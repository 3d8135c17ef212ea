package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class AddClientPresenter_MembersInjector
    implements MembersInjector<AddClientPresenter> {
  @Override
  public void injectMembers(AddClientPresenter instance) {}
}
