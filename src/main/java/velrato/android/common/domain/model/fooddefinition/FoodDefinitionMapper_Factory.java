/*
 * Implements Dagger's Factory interface through a single get method.
 */
package velrato.android.common.domain.model.fooddefinition;

import dagger.internal.Factory;

public final class FoodDefinitionMapper_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
