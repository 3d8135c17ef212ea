/*
 * Dagger Factory type for VideoClient, whose get method starts by constructing a VideoClient.
 */
package velrato.android.common.domain.asset;

import dagger.internal.Factory;

public final class VideoClient_Factory implements Factory<VideoClient> {

  @Override
  public VideoClient get() {
    new VideoClient();
    throw null;
  }
}
