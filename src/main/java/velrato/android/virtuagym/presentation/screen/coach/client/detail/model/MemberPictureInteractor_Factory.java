package velrato.android.virtuagym.presentation.screen.coach.client.detail.model;

import dagger.internal.Factory;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class MemberPictureInteractor_Factory implements Factory<MemberPictureInteractor> {
  @Override
  public MemberPictureInteractor get() {
    throw null;
  }
}
