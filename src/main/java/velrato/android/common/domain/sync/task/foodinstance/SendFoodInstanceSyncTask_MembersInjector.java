package velrato.android.common.domain.sync.task.foodinstance;

import dagger.MembersInjector;

/** Implemented so that it can be used with dependency injection */
public final class SendFoodInstanceSyncTask_MembersInjector
    implements MembersInjector<SendFoodInstanceSyncTask> {
  /** Inject the dependencies. */
  @Override
  public void injectMembers(SendFoodInstanceSyncTask instance) {
    throw null;
  }
}
