package velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class CoachClientBankForm_MembersInjector
    implements MembersInjector<CoachClientBankForm> {
  @Override
  public void injectMembers(CoachClientBankForm instance) {}
}
