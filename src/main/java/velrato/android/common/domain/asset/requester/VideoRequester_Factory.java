/*
 * Dagger Factory type for VideoRequester, declared through its single get method.
 */
package velrato.android.common.domain.asset.requester;

import dagger.internal.Factory;

public final class VideoRequester_Factory implements Factory<VideoRequester> {

  @Override
  public VideoRequester get() {
    throw null;
  }
}
