/*
 * Factory for VideoOnDemandSyncTask whose get() throws NullPointerException rather than returning.
 */
package velrato.android.features.vod.domain.sync;

import dagger.internal.Factory;

public final class VideoOnDemandSyncTask_Factory implements Factory<VideoOnDemandSyncTask> {
  @Override
  public VideoOnDemandSyncTask get() {
    throw null;
  }
}
