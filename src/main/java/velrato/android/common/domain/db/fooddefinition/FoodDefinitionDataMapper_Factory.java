/*
 * Implements Dagger's Factory contract for FoodDefinitionDataMapper, the get callback Dagger uses
 * for that type.
 */
package velrato.android.common.domain.db.fooddefinition;

import dagger.internal.Factory;

public final class FoodDefinitionDataMapper_Factory implements Factory<FoodDefinitionDataMapper> {
  @Override
  public FoodDefinitionDataMapper get() {
    throw null;
  }
}
