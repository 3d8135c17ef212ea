/*
 * Dagger MembersInjector binding declaration for field injection into ClubFeatures instances.
 */
package velrato.android.common.domain.model.club;

import dagger.MembersInjector;

public final class ClubFeatures_MembersInjector implements MembersInjector<ClubFeatures> {
  @Override
  public void injectMembers(ClubFeatures instance) {
    throw null;
  }
}
