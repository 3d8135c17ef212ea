/*
 * Members injector stub: injectMembers casts the instance to FoodPortionRequester, then always
 * throws a NullPointerException.
 */
package velrato.android.common.domain.api.foodportion.requester;

import dagger.MembersInjector;

public final class FoodPortionRequester_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object instance) {
    FoodPortionRequester requester = (FoodPortionRequester) instance;
    throw null;
  }
}
