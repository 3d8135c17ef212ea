/*
 * Members injector for DownloadVideoOnDemandContent; injectMembers throws NullPointerException, so
 * no field of the given instance is set.
 */
package velrato.android.features.vod.domain.sync;

import dagger.MembersInjector;

public final class DownloadVideoOnDemandContent_MembersInjector implements MembersInjector<DownloadVideoOnDemandContent> {
  @Override
  public void injectMembers(DownloadVideoOnDemandContent instance) {
    throw null;
  }
}
