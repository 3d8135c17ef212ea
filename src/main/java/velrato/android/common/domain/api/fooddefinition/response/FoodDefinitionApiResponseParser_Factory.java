/*
 * Dagger factory that builds a new FoodDefinitionApiResponseParser on each get call, because the
 * parser's constructor takes no arguments.
 */
package velrato.android.common.domain.api.fooddefinition.response;

import dagger.internal.Factory;

public final class FoodDefinitionApiResponseParser_Factory implements Factory {
  @Override
  public Object get() {
    return new FoodDefinitionApiResponseParser();
  }

  public static final class InstanceHolder {
  }
}
