package velrato.android.common.domain.sync.task.foodinstance;

import dagger.MembersInjector;

/** Implemented so that it can be used with dependency injection */
public final class FoodInstanceSyncTask_MembersInjector
    implements MembersInjector<FoodInstanceSyncTask> {
  /** Inject the dependencies. */
  @Override
  public void injectMembers(FoodInstanceSyncTask instance) {
    throw null;
  }
}
