/*
 * Dagger Factory type through whose get method the injection graph supplies
 * DownloadFoodDefinitionsUsed.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.internal.Factory;

public final class DownloadFoodDefinitionsUsed_Factory implements Factory<DownloadFoodDefinitionsUsed> {
  @Override
  public DownloadFoodDefinitionsUsed get() {
    throw null;
  }
}
