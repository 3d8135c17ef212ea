/*
 * Implements Dagger's MembersInjector contract for FoodBarcodeCleanTask, which fills injected
 * fields on an instance that already exists.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.MembersInjector;

public final class FoodBarcodeCleanTask_MembersInjector implements MembersInjector<FoodBarcodeCleanTask> {
  @Override
  public void injectMembers(FoodBarcodeCleanTask instance) {  
    throw null;
  }
}
