package velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.address;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class CoachClientAddressForm_MembersInjector
    implements MembersInjector<CoachClientAddressForm> {
  @Override
  public void injectMembers(CoachClientAddressForm instance) {}
}
