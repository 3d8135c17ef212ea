/*
 * Factory for VideoOnDemandCleanTask whose get() throws NullPointerException through throw null
 * rather than returning.
 */
package velrato.android.features.vod.domain.cleaner;

import dagger.internal.Factory;

public final class VideoOnDemandCleanTask_Factory implements Factory<VideoOnDemandCleanTask> {
  @Override
  public VideoOnDemandCleanTask get() {
    throw null;
  }
}
