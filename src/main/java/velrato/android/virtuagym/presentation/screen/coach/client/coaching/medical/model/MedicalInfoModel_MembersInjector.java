package velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.model;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class MedicalInfoModel_MembersInjector
    implements MembersInjector<MedicalInfoModel> {
  @Override
  public void injectMembers(MedicalInfoModel instance) {}
}
