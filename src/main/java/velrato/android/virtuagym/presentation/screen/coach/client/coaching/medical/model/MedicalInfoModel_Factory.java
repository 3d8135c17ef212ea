package velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.model;

import dagger.internal.Factory;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class MedicalInfoModel_Factory implements Factory<MedicalInfoModel> {
  @Override
  public MedicalInfoModel get() {
    throw null;
  }
}
