/*
 * Dagger MembersInjector for the ReplaceSubscribedContentForClubs operation; its no-argument
 * constructor means the injector takes no providers and holds no other state between injections.
 */
package velrato.android.common.domain.db.clubsubscribedcontent.operation;

import dagger.MembersInjector;

public final class ReplaceSubscribedContentForClubs_MembersInjector
    implements MembersInjector<ReplaceSubscribedContentForClubs> {

  public ReplaceSubscribedContentForClubs_MembersInjector() { }

  @Override
  public void injectMembers(ReplaceSubscribedContentForClubs instance) {
    throw null;
  }
}
