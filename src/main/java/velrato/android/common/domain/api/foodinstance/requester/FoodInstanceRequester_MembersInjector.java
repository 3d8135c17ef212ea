package velrato.android.common.domain.api.foodinstance.requester;

import dagger.MembersInjector;

/**
 * Dagger members injector for FoodInstanceRequester.
 */
public final class FoodInstanceRequester_MembersInjector
    implements MembersInjector<FoodInstanceRequester> {

  @Override
  public void injectMembers(FoodInstanceRequester instance) {
    throw null;
  }
}
