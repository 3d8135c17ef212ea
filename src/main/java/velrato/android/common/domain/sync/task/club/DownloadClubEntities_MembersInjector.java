/*
 * Dagger members injector for DownloadClubEntities. It casts the instance, throws
 * NullPointerException on null, and injects no fields.
 */
package velrato.android.common.domain.sync.task.club;

import dagger.MembersInjector;

public final class DownloadClubEntities_MembersInjector
    implements MembersInjector {
  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(Object instance) {
    DownloadClubEntities entities = (DownloadClubEntities) instance;
    if (entities == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  }
}
