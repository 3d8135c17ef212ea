/*
 * Implements Dagger's Factory contract for FoodInstanceDataMapper, the get callback Dagger uses
 * for that type.
 */
package velrato.android.common.domain.db.foodinstance;

import dagger.internal.Factory;

public final class FoodInstanceDataMapper_Factory implements Factory<FoodInstanceDataMapper> {
  @Override
  public FoodInstanceDataMapper get() {
    throw null;
  }
}
