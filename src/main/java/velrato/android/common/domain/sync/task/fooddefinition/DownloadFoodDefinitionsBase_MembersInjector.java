/*
 * Dagger MembersInjector type whose injectMembers is the contract for filling
 * DownloadFoodDefinitionsBase's @Inject fields.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.MembersInjector;

public final class DownloadFoodDefinitionsBase_MembersInjector implements MembersInjector<DownloadFoodDefinitionsBase> {
  @Override
  public void injectMembers(DownloadFoodDefinitionsBase instance) {
    throw null;
  }
}
