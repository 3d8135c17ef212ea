/*
 * Dagger members injector whose injectMembers casts its argument to ClubSubscribedContentMapper,
 * so passing any other type throws ClassCastException.
 */
package velrato.android.common.domain.model.clubsubscribedcontent;

import dagger.MembersInjector;

public final class ClubSubscribedContentMapper_MembersInjector implements MembersInjector {
  @Override // dagger.MembersInjector
  public void injectMembers(Object o) {
    ClubSubscribedContentMapper clubSubscribedContentMapper = (ClubSubscribedContentMapper) o;
    throw null;
  }
}
