package velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.presenter;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class MedicalInfoPresenter_MembersInjector
    implements MembersInjector<MedicalInfoPresenter> {
  @Override
  public void injectMembers(MedicalInfoPresenter instance) {}
}
