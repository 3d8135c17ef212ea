package velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.presenter;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class IntakePresenter_MembersInjector implements MembersInjector<IntakePresenter> {
  @Override
  public void injectMembers(IntakePresenter instance) {}
}
