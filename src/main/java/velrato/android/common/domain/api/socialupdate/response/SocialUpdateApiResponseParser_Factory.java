/*
 * Supplies Dagger with SocialUpdateApiResponseParser instances, building a new one on every get
 * call because its constructor takes no dependencies.
 */
package velrato.android.common.domain.api.socialupdate.response;

import dagger.internal.Factory;

public final class SocialUpdateApiResponseParser_Factory implements Factory<SocialUpdateApiResponseParser> {
  @Override
  public SocialUpdateApiResponseParser get() {
    return new SocialUpdateApiResponseParser();
  }

  public static final class InstanceHolder {
  }
}
