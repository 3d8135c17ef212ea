/*
 * Dagger MembersInjector binding declaration for field injection into ClubMapper instances.
 */
package velrato.android.common.domain.model.club;

import dagger.MembersInjector;

public final class ClubMapper_MembersInjector implements MembersInjector<ClubMapper> {
  @Override
  public void injectMembers(ClubMapper instance) {
    throw null;
  }
}
