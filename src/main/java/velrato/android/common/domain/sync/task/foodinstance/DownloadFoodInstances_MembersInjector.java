package velrato.android.common.domain.sync.task.foodinstance;

import dagger.MembersInjector;

/** Implemented so that it can be used with dependency injection */
public final class DownloadFoodInstances_MembersInjector
    implements MembersInjector<DownloadFoodInstances> {
  /** Inject the dependencies. */
  @Override
  public void injectMembers(DownloadFoodInstances instance) {
    throw null;
  }
}
