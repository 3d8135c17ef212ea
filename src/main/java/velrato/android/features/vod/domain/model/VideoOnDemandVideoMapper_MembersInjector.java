/*
 * Members injector for VideoOnDemandVideoMapper; injectMembers throws NullPointerException, so no
 * field of the mapper is set.
 */
package velrato.android.features.vod.domain.model;

import dagger.MembersInjector;

public final class VideoOnDemandVideoMapper_MembersInjector implements MembersInjector<VideoOnDemandVideoMapper> {
  @Override
  public void injectMembers(VideoOnDemandVideoMapper instance) {
    throw null;
  }
}
