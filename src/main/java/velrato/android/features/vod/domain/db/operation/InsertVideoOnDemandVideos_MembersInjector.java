/*
 * Members injector whose injectMembers throws NullPointerException;
 * DaggerDatabaseOperationComponent.inject assigns the mapper to InsertVideoOnDemandVideos
 * directly.
 */
package velrato.android.features.vod.domain.db.operation;

import dagger.MembersInjector;

public final class InsertVideoOnDemandVideos_MembersInjector implements MembersInjector<InsertVideoOnDemandVideos> {
  @Override
  public void injectMembers(InsertVideoOnDemandVideos instance) {
    throw null;
  }
}
