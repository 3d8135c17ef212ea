/*
 * Implements Dagger's Factory contract for FoodBarcodeCleanTask, the provider the injection graph
 * calls through get().
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.internal.Factory;

public final class FoodBarcodeCleanTask_Factory implements Factory<FoodBarcodeCleanTask> {
  @Override
  public FoodBarcodeCleanTask get() {  
    throw null;
  }
}
