package velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class EditMedicalInfoActivity_MembersInjector
    implements MembersInjector<EditMedicalInfoActivity> {
  @Override
  public void injectMembers(EditMedicalInfoActivity instance) {}
}
