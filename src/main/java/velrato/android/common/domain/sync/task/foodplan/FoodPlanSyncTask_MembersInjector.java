package velrato.android.common.domain.sync.task.foodplan;

import dagger.MembersInjector;

/** Implemented so that it can be used with dependency injection */
public final class FoodPlanSyncTask_MembersInjector
    implements MembersInjector<FoodPlanSyncTask> {
  /** Inject the dependencies. */
  @Override
  public void injectMembers(FoodPlanSyncTask instance) {
    throw null;
  }
}
