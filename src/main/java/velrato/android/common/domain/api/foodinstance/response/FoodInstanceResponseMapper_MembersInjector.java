/*
 * Dagger MembersInjector for FoodInstanceResponseMapper; injectMembers receives an
 * already-constructed instance whose injected fields it covers.
 */
package velrato.android.common.domain.api.foodinstance.response;

import dagger.MembersInjector;

public final class FoodInstanceResponseMapper_MembersInjector
    implements MembersInjector<FoodInstanceResponseMapper> {

  @Override
  public void injectMembers(FoodInstanceResponseMapper instance) {
    throw null;
  }
}
