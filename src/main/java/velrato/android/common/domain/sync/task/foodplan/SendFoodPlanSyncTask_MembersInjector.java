package velrato.android.common.domain.sync.task.foodplan;

import dagger.MembersInjector;

/** Implemented so that it can be used with dependency injection */
public final class SendFoodPlanSyncTask_MembersInjector
    implements MembersInjector<SendFoodPlanSyncTask> {
  /** Inject the dependencies. */
  @Override
  public void injectMembers(SendFoodPlanSyncTask instance) {
    throw null;
  }
}
