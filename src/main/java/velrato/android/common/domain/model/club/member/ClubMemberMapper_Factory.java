/*
 * Dagger factory that creates a fresh ClubMemberMapper on each get call.
 */
package velrato.android.common.domain.model.club.member;

import dagger.internal.Factory;

public final class ClubMemberMapper_Factory implements Factory {
  @Override
  public Object get() {
    return new ClubMemberMapper();
  }

  public static final class InstanceHolder {
  }
}
