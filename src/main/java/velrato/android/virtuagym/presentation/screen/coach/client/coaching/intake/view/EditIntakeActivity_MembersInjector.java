package velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class EditIntakeActivity_MembersInjector
    implements MembersInjector<EditIntakeActivity> {
  @Override
  public void injectMembers(EditIntakeActivity instance) {}
}
