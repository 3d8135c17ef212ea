/*
 * Dagger Factory for SendUnsyncedFoodInstances; get() returns no instance and throws
 * NullPointerException.
 */
package velrato.android.common.domain.sync.task.foodinstance;

import dagger.internal.Factory;

public final class SendUnsyncedFoodInstances_Factory implements Factory<SendUnsyncedFoodInstances> {
  @Override
  public SendUnsyncedFoodInstances get() {
    throw null;
  }
}
