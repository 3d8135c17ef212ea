package velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.model;

import dagger.internal.Factory;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class IntakeModel_Factory implements Factory<IntakeModel> {
  @Override
  public IntakeModel get() {
    throw null;
  }
}
