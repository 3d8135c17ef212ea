/*
 * Members injector for DownloadPlanInstances. Its injectMembers sets no field and raises a
 * NullPointerException through throw null.
 */
package velrato.android.activity_core.domain.sync.planinstance;

import dagger.MembersInjector;

public final class DownloadPlanInstances_MembersInjector implements MembersInjector<DownloadPlanInstances> {
  @Override
  public void injectMembers(DownloadPlanInstances instance) {
    throw null;
  }
}
