/*
 * Implements Dagger's MembersInjector contract for SocialUpdateRepository, the hook for filling
 * injected fields on a constructed instance.
 */
package velrato.android.common.domain.db.socialupdate;

import dagger.MembersInjector;

public final class SocialUpdateRepository_MembersInjector implements MembersInjector<SocialUpdateRepository> {
  @Override
  public void injectMembers(SocialUpdateRepository instance) {
    throw null;
  }
}
