/*
 * Dagger MembersInjector type for VideoClient, the class with the injected resourceRetriever
 * field.
 */
package velrato.android.common.domain.asset;

import dagger.MembersInjector;

public final class VideoClient_MembersInjector implements MembersInjector<VideoClient> {

  @Override
  public void injectMembers(VideoClient instance) {
    throw null;
  }
}
