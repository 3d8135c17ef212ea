/*
 * Dagger Factory for FoodInstanceResponseMapper; get is the single method the injection graph
 * calls.
 */
package velrato.android.common.domain.api.foodinstance.response;

import dagger.internal.Factory;

public final class FoodInstanceResponseMapper_Factory implements Factory<FoodInstanceResponseMapper> {

  @Override
  public FoodInstanceResponseMapper get() {
    throw null;
  }
}
