/*
 * Implements Dagger's Factory contract for FoodInstanceRepository, the get callback Dagger uses
 * for that type.
 */
package velrato.android.common.domain.db.foodinstance;

import dagger.internal.Factory;

public final class FoodInstanceRepository_Factory implements Factory<FoodInstanceRepository> {
  @Override
  public FoodInstanceRepository get() {
    throw null;
  }
}
