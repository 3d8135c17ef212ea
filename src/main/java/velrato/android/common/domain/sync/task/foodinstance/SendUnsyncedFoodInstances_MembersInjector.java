package velrato.android.common.domain.sync.task.foodinstance;

import dagger.MembersInjector;

/** Implemented so that it can be used with dependency injection */
public final class SendUnsyncedFoodInstances_MembersInjector
    implements MembersInjector<SendUnsyncedFoodInstances> {
  /** Inject the dependencies. */
  @Override
  public void injectMembers(SendUnsyncedFoodInstances instance) {
    throw null;
  }
}
