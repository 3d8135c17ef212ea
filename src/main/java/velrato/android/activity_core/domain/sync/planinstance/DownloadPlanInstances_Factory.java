/*
 * Dagger factory for DownloadPlanInstances. Its get runs throw null, so each call raises a
 * NullPointerException.
 */
package velrato.android.activity_core.domain.sync.planinstance;

import dagger.internal.Factory;

public final class DownloadPlanInstances_Factory implements Factory<DownloadPlanInstances> {
  @Override
  public DownloadPlanInstances get() {
    throw null;
  }
}
