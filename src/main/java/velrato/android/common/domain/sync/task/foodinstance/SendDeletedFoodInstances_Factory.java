/*
 * Dagger Factory for SendDeletedFoodInstances; get() returns no instance and throws
 * NullPointerException.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import dagger.internal.Factory;

public final class SendDeletedFoodInstances_Factory implements Factory<SendDeletedFoodInstances> {
  @Override
  public SendDeletedFoodInstances get() {
    throw null;
  }
}
