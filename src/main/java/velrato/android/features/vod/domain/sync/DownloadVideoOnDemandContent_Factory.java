/*
 * Factory for DownloadVideoOnDemandContent whose get() throws NullPointerException through throw
 * null rather than returning.
 */
package velrato.android.features.vod.domain.sync;

import dagger.internal.Factory;

public final class DownloadVideoOnDemandContent_Factory implements Factory<DownloadVideoOnDemandContent> {
  @Override
  public DownloadVideoOnDemandContent get() {
    throw null;
  }
}
