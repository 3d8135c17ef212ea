/*
 * Implements Dagger's MembersInjector contract for FoodInstanceRepository, the hook for filling
 * injected fields on a constructed instance.
 */
package velrato.android.common.domain.db.foodinstance;

import dagger.MembersInjector;

public final class FoodInstanceRepository_MembersInjector implements MembersInjector<FoodInstanceRepository> {
  @Override
  public void injectMembers(FoodInstanceRepository instance) {
    throw null;
  }
}
