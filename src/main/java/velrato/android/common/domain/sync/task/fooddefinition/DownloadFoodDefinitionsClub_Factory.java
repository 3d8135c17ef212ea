/*
 * Dagger Factory type through whose get method the injection graph supplies
 * DownloadFoodDefinitionsClub.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.internal.Factory;

public final class DownloadFoodDefinitionsClub_Factory implements Factory<DownloadFoodDefinitionsClub> {
  @Override
  public DownloadFoodDefinitionsClub get() {
    throw null;
  }
}
