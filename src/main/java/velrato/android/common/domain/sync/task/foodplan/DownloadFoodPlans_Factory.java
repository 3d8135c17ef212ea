/*
 * Dagger Factory for DownloadFoodPlans; get() returns nothing and throws NullPointerException.
 */
package velrato.android.common.domain.sync.task.foodplan;

import dagger.internal.Factory;

public final class DownloadFoodPlans_Factory implements Factory<DownloadFoodPlans> {
  @Override
  public DownloadFoodPlans get() {
    throw null;
  }
}
