/*
 * Members injector for VideoOnDemandSyncTask; injectMembers throws NullPointerException, so no
 * field of the given instance is set.
 */
package velrato.android.features.vod.domain.sync;

import dagger.MembersInjector;

public final class VideoOnDemandSyncTask_MembersInjector implements MembersInjector<VideoOnDemandSyncTask> {
  @Override
  public void injectMembers(VideoOnDemandSyncTask instance) {
    throw null;
  }
}
