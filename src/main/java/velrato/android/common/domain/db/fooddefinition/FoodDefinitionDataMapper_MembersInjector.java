/*
 * Implements Dagger's MembersInjector contract for FoodDefinitionDataMapper, the hook for filling
 * injected fields on an already constructed instance.
 */
package velrato.android.common.domain.db.fooddefinition;

import dagger.MembersInjector;

public final class FoodDefinitionDataMapper_MembersInjector implements MembersInjector<FoodDefinitionDataMapper> {
  @Override
  public void injectMembers(FoodDefinitionDataMapper instance) {
    throw null;
  }
}
