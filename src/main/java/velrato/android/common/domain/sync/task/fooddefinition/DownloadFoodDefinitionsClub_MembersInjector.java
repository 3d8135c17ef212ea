/*
 * Dagger MembersInjector type whose injectMembers is the contract for filling the @Inject fields
 * of DownloadFoodDefinitionsClub.
 */
package velrato.android.common.domain.sync.task.fooddefinition;

import dagger.MembersInjector;

public final class DownloadFoodDefinitionsClub_MembersInjector
    implements MembersInjector<DownloadFoodDefinitionsClub> {
  @Override
  public void injectMembers(DownloadFoodDefinitionsClub instance) {
    throw null;
  }
}
