/*
 * get() constructs a VideoOnDemandVideoMapper, discards it and then throws NullPointerException,
 * so callers never receive an instance.
 */
package velrato.android.features.vod.domain.model;

import dagger.internal.Factory;

public final class VideoOnDemandVideoMapper_Factory implements Factory<VideoOnDemandVideoMapper> {
  @Override
  public VideoOnDemandVideoMapper get() {
    new VideoOnDemandVideoMapper();
    throw null;
  }
}
