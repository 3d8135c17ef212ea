/*
 * Dagger MembersInjector type for VideoRequester, covering its injected context and videoClient
 * fields.
 */
package velrato.android.common.domain.asset.requester;

import dagger.MembersInjector;

public final class VideoRequester_MembersInjector implements MembersInjector<VideoRequester> {
  @Override
  public void injectMembers(VideoRequester instance) {
    throw null;
  }
}
