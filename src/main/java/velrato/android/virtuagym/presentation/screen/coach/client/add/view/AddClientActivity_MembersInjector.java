package velrato.android.virtuagym.presentation.screen.coach.client.add.view;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class AddClientActivity_MembersInjector implements MembersInjector<AddClientActivity> {
  @Override
  public void injectMembers(AddClientActivity instance) {}
}
