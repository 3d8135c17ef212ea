/*
 * Members injector for PlanInstanceSyncTask. Its injectMembers sets no field and raises a
 * NullPointerException through throw null.
 */
package velrato.android.activity_core.domain.sync.planinstance;

import dagger.MembersInjector;

public final class PlanInstanceSyncTask_MembersInjector implements MembersInjector<PlanInstanceSyncTask> {
  @Override
  public void injectMembers(PlanInstanceSyncTask instance) {
    throw null;
  }
}
