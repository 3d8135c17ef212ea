/*
 * Dagger MembersInjector type whose injectMembers is the contract for filling the @Inject fields
 * of DownloadFoodDefinitionsUsed.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.MembersInjector;

public final class DownloadFoodDefinitionsUsed_MembersInjector
    implements MembersInjector<DownloadFoodDefinitionsUsed> {
  @Override
  public void injectMembers(DownloadFoodDefinitionsUsed instance) {
    throw null;
  }
}
