/*
 * Dagger MembersInjector for FoodInstanceForceInsertSyncTask; injectMembers sets neither field and
 * throws a NullPointerException when it is called.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import dagger.MembersInjector;

public final class FoodInstanceForceInsertSyncTask_MembersInjector
    implements MembersInjector<FoodInstanceForceInsertSyncTask> {
  /** Inject the dependencies. */
  @Override
  public void injectMembers(FoodInstanceForceInsertSyncTask instance) {
    throw null;
  }
}
