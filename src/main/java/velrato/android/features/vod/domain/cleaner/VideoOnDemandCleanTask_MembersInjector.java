/*
 * Members injector for VideoOnDemandCleanTask; injectMembers throws NullPointerException, so no
 * field of the instance is set.
 */
package velrato.android.features.vod.domain.cleaner;

import dagger.MembersInjector;

public final class VideoOnDemandCleanTask_MembersInjector implements MembersInjector<VideoOnDemandCleanTask> {
  @Override
  public void injectMembers(VideoOnDemandCleanTask instance) {
    throw null;
  }
}
