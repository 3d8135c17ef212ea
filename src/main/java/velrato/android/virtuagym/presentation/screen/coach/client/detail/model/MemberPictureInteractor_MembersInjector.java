package velrato.android.virtuagym.presentation.screen.coach.client.detail.model;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class MemberPictureInteractor_MembersInjector
    implements MembersInjector<MemberPictureInteractor> {
  @Override
  public void injectMembers(MemberPictureInteractor instance) {}
}
