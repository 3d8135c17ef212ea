/*
 * Dagger factory stub whose get always throws a NullPointerException.
 */
package velrato.android.common.domain.api.foodportion.requester;

import dagger.internal.Factory;

public final class FoodPortionRequester_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
