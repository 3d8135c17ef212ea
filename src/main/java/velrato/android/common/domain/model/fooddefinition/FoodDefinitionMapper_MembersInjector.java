/*
 * Dagger members injector whose injectMembers casts its argument to FoodDefinitionMapper, so any
 * other type throws ClassCastException.
 */
package velrato.android.common.domain.model.fooddefinition;

import dagger.MembersInjector;

public final class FoodDefinitionMapper_MembersInjector implements MembersInjector {
  @Override // dagger.MembersInjector
  public void injectMembers(Object o) {
    FoodDefinitionMapper foodDefinitionMapper = (FoodDefinitionMapper) o;
    throw null;
  }
}
