package velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class IntakeCard_MembersInjector implements MembersInjector<IntakeCard> {
  @Override
  public void injectMembers(IntakeCard instance) {}
}
