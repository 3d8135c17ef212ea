/*
 * Implements Dagger's MembersInjector contract for FoodInstanceDataMapper, the hook for filling
 * injected fields on a constructed instance.
 */
package velrato.android.common.domain.db.foodinstance;

import dagger.MembersInjector;

public final class FoodInstanceDataMapper_MembersInjector implements MembersInjector<FoodInstanceDataMapper> {
  @Override
  public void injectMembers(FoodInstanceDataMapper instance) {
    throw null;
  }
}
