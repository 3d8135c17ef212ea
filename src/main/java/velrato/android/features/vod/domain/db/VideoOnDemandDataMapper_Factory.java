/*
 * Factory whose get() builds a new VideoOnDemandDataMapper on every call; InstanceHolder is an
 * empty nested class.
 */
package velrato.android.features.vod.domain.db;

import dagger.internal.Factory;

public final class VideoOnDemandDataMapper_Factory implements Factory<VideoOnDemandDataMapper> {
  public static final class InstanceHolder {
  }

  @Override
  public VideoOnDemandDataMapper get() {
    return new VideoOnDemandDataMapper();
  }
}
