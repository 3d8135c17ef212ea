/*
 * Dagger Factory type through whose get method the injection graph supplies
 * DownloadFoodDefinitionsBase.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.internal.Factory;

public final class DownloadFoodDefinitionsBase_Factory implements Factory<DownloadFoodDefinitionsBase> {
  @Override
  public DownloadFoodDefinitionsBase get() {
    throw null;
  }
}
