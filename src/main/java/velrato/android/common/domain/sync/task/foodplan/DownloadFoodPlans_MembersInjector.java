package velrato.android.common.domain.sync.task.foodplan;

import dagger.MembersInjector;

/** Implemented so that it can be used with dependency injection */
public final class DownloadFoodPlans_MembersInjector
    implements MembersInjector<DownloadFoodPlans> {
  /** Inject the dependencies. */
  @Override
  public void injectMembers(DownloadFoodPlans instance) {
    throw null;
  }
}
