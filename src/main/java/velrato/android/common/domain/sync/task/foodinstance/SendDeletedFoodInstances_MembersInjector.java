package velrato.android.common.domain.sync.task.foodinstance;

import dagger.MembersInjector;

/** Implemented so that it can be used with dependency injection */
public final class SendDeletedFoodInstances_MembersInjector
    implements MembersInjector<SendDeletedFoodInstances> {
  /** Inject the dependencies. */
  @Override
  public void injectMembers(SendDeletedFoodInstances instance) {
    throw null;
  }
}
