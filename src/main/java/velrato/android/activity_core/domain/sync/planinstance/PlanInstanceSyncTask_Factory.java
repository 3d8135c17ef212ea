/*
 * Dagger factory for PlanInstanceSyncTask. Its get runs throw null, so each call raises a
 * NullPointerException.
 */
package velrato.android.activity_core.domain.sync.planinstance;

import dagger.internal.Factory;

public final class PlanInstanceSyncTask_Factory implements Factory<PlanInstanceSyncTask> {
  @Override
  public PlanInstanceSyncTask get() {
    throw null;
  }
}
