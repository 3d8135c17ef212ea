/*
 * Implements Dagger's MembersInjector contract for FoodDefinitionRepository, the hook for filling
 * injected fields on an already constructed instance.
 */
package velrato.android.common.domain.db.fooddefinition;

import dagger.MembersInjector;

public final class FoodDefinitionRepository_MembersInjector implements MembersInjector<FoodDefinitionRepository> {
  @Override
  public void injectMembers(FoodDefinitionRepository instance) {
    throw null;
  }
}
