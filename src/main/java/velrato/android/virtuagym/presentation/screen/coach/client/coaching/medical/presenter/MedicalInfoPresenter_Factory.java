package velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.presenter;

import dagger.internal.Factory;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class MedicalInfoPresenter_Factory implements Factory<MedicalInfoPresenter> {
  @Override
  public MedicalInfoPresenter get() {
    return new MedicalInfoPresenter();
  }
}
