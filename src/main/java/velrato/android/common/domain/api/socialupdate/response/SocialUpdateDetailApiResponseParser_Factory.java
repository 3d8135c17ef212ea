/*
 * Supplies Dagger with SocialUpdateDetailApiResponseParser instances, creating a new one per get
 * call since its constructor takes no arguments.
 */
package velrato.android.common.domain.api.socialupdate.response;

import dagger.internal.Factory;

public final class SocialUpdateDetailApiResponseParser_Factory implements Factory<SocialUpdateDetailApiResponseParser> {
  @Override
  public SocialUpdateDetailApiResponseParser get() {
    return new SocialUpdateDetailApiResponseParser();
  }

  public static final class InstanceHolder {
  }
}
