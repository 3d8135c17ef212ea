/*
 * Implements Dagger's Factory contract for FoodDefinitionRepository, the get callback Dagger uses
 * for that type.
 */
package velrato.android.common.domain.db.fooddefinition;

import dagger.internal.Factory;

public final class FoodDefinitionRepository_Factory implements Factory<FoodDefinitionRepository> {
  @Override
  public FoodDefinitionRepository get() {
    throw null;
  }
}
