package velrato.android.virtuagym.presentation.screen.coach.client.add.view.basicinfo;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class ClientBasicInfoFragment_MembersInjector
    implements MembersInjector<ClientBasicInfoFragment> {
  @Override
  public void injectMembers(ClientBasicInfoFragment instance) {}
}
