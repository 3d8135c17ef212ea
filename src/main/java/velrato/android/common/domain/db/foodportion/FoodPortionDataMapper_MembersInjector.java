/*
 * Implements Dagger's MembersInjector contract for FoodPortionDataMapper, the hook for filling
 * injected fields on a constructed instance.
 */
package velrato.android.common.domain.db.foodportion;

import dagger.MembersInjector;

public final class FoodPortionDataMapper_MembersInjector implements MembersInjector<FoodPortionDataMapper> {
  @Override
  public void injectMembers(FoodPortionDataMapper instance) {
    throw null;
  }
}
