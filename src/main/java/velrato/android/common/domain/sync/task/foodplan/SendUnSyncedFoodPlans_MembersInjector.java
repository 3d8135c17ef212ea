package velrato.android.common.domain.sync.task.foodplan;

import dagger.MembersInjector;

/** Implemented so that it can be used with dependency injection */
public final class SendUnSyncedFoodPlans_MembersInjector
    implements MembersInjector<SendUnSyncedFoodPlans> {
  /** Inject the dependencies. */
  @Override
  public void injectMembers(SendUnSyncedFoodPlans instance) {
    throw null;
  }
}
