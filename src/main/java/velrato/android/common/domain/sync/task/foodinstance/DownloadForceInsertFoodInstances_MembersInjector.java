package velrato.android.common.domain.sync.task.foodinstance;

import dagger.MembersInjector;

/** Implemented so that it can be used with dependency injection */
public final class DownloadForceInsertFoodInstances_MembersInjector
    implements MembersInjector<DownloadForceInsertFoodInstances> {
  /** Inject the dependencies. */
  @Override
  public void injectMembers(DownloadForceInsertFoodInstances instance) {
    throw null;
  }
}
