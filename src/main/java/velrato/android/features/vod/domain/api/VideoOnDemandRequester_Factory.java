/*
 * Factory whose get() returns a new VideoOnDemandRequester on every call, never a shared one;
 * InstanceHolder is an empty nested class.
 */
package velrato.android.features.vod.domain.api;

import dagger.internal.Factory;

public final class VideoOnDemandRequester_Factory implements Factory<VideoOnDemandRequester> {
  public static final class InstanceHolder {
  }

  @Override
  public VideoOnDemandRequester get() {
    return new VideoOnDemandRequester();
  }
}
