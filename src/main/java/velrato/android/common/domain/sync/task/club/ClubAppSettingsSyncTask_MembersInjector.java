/*
 * Dagger members injector for ClubAppSettingsSyncTask. It casts the instance, throws
 * NullPointerException on null, and injects no fields.
 */
package velrato.android.common.domain.sync.task.club;

import dagger.MembersInjector;

public final class ClubAppSettingsSyncTask_MembersInjector
    implements MembersInjector {
  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(Object instance) {
    ClubAppSettingsSyncTask task = (ClubAppSettingsSyncTask) instance;
    if (task == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  }
}
