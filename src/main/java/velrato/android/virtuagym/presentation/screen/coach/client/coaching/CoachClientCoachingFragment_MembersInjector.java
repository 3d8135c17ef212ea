package velrato.android.virtuagym.presentation.screen.coach.client.coaching;

import dagger.MembersInjector;
import javax.annotation.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class CoachClientCoachingFragment_MembersInjector
    implements MembersInjector<CoachClientCoachingFragment> {
  @Override
  public void injectMembers(CoachClientCoachingFragment instance) {}
}
