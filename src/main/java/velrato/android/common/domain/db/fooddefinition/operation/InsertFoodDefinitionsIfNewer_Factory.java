/*
 * Implements Dagger's Factory contract for InsertFoodDefinitionsIfNewer, the get callback Dagger
 * uses when that operation is requested.
 */
package velrato.android.common.domain.db.fooddefinition.operation;

import dagger.internal.Factory;

public final class InsertFoodDefinitionsIfNewer_Factory implements Factory<InsertFoodDefinitionsIfNewer> {
  @Override
  public InsertFoodDefinitionsIfNewer get() {
    throw null;
  }
}
