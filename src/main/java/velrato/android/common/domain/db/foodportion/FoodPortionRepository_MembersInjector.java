/*
 * Implements Dagger's MembersInjector contract for FoodPortionRepository, the hook for filling
 * injected fields on a constructed instance.
 */
package velrato.android.common.domain.db.foodportion;

import dagger.MembersInjector;

public final class FoodPortionRepository_MembersInjector implements MembersInjector<FoodPortionRepository> {
  @Override
  public void injectMembers(FoodPortionRepository instance) {
    throw null;
  }
}
