package velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.model;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class IntakeModel_MembersInjector implements MembersInjector<IntakeModel> {
  @Override
  public void injectMembers(IntakeModel instance) {}
}
