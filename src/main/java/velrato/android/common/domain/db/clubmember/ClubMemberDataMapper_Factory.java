/*
 * Dagger Factory that constructs a new ClubMemberDataMapper on every get call, so nothing is
 * cached or shared between callers.
 */
package velrato.android.common.domain.db.clubmember;

import dagger.internal.Factory;

public final class ClubMemberDataMapper_Factory implements Factory<ClubMemberDataMapper> {
  @Override
  public ClubMemberDataMapper get() {
    return new ClubMemberDataMapper();
  }

  public static final class InstanceHolder {
  }
}
