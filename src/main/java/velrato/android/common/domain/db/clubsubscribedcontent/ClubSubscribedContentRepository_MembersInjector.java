/*
 * Dagger MembersInjector for ClubSubscribedContentRepository; it is constructed without arguments,
 * so it carries no providers and keeps no state of its own between injections.
 */
package velrato.android.common.domain.db.clubsubscribedcontent;

import dagger.MembersInjector;

public final class ClubSubscribedContentRepository_MembersInjector
    implements MembersInjector<ClubSubscribedContentRepository> {

  public ClubSubscribedContentRepository_MembersInjector() { }

  @Override
  public void injectMembers(ClubSubscribedContentRepository instance) {
    throw null;
  }
}
