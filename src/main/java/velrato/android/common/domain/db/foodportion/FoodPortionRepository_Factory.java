/*
 * Implements Dagger's Factory contract for FoodPortionRepository, the get callback for that type.
 */
package velrato.android.common.domain.db.foodportion;

import dagger.internal.Factory;

public final class FoodPortionRepository_Factory implements Factory<FoodPortionRepository> {
  @Override
  public FoodPortionRepository get() {
    throw null;
  }
}
