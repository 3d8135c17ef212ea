package velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.presenter;

import dagger.internal.Factory;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class IntakePresenter_Factory implements Factory<IntakePresenter> {
  @Override
  public IntakePresenter get() {
    return new IntakePresenter();
  }
}
