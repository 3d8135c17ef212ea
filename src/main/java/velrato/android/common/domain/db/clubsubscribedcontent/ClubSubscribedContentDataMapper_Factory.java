/*
 * Dagger Factory whose get returns a freshly constructed ClubSubscribedContentDataMapper each
 * time, keeping no providers and no cached instance, so every caller gets a separate mapper.
 */
package velrato.android.common.domain.db.clubsubscribedcontent;

import dagger.internal.Factory;

public final class ClubSubscribedContentDataMapper_Factory
    implements Factory<ClubSubscribedContentDataMapper> {
  @Override
  public ClubSubscribedContentDataMapper get() {
    return new ClubSubscribedContentDataMapper();
  }

  public static final class InstanceHolder {
  }
}
