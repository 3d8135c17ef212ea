/*
 * Dagger members injector for DownloadClubs. It rejects null with NullPointerException, fails the
 * cast on a wrong type, and injects nothing.
 */
package velrato.android.common.domain.sync.task.club;

import dagger.MembersInjector;

public final class DownloadClubs_MembersInjector implements MembersInjector {
  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(Object instance) {
    DownloadClubs clubs = (DownloadClubs) instance;
    if (clubs == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  }
}
