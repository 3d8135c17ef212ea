/*
 * Implements Dagger's Factory contract for FoodPortionDataMapper, the get callback for that type.
 */
package velrato.android.common.domain.db.foodportion;

import dagger.internal.Factory;

public final class FoodPortionDataMapper_Factory implements Factory<FoodPortionDataMapper> {
  @Override
  public FoodPortionDataMapper get() {
    throw null;
  }
}
