package velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class MedicalCard_MembersInjector implements MembersInjector<MedicalCard> {
  @Override
  public void injectMembers(MedicalCard instance) {}
}
