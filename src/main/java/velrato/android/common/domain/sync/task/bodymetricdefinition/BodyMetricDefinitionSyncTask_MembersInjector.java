/*
 * Dagger members injector for BodyMetricDefinitionSyncTask. It throws NullPointerException on a
 * null instance, fails the cast on a wrong type, and sets no fields.
 */
package velrato.android.common.domain.sync.task.bodymetricdefinition;

import dagger.MembersInjector;

public final class BodyMetricDefinitionSyncTask_MembersInjector
    implements MembersInjector {
  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(Object instance) {
    BodyMetricDefinitionSyncTask task = (BodyMetricDefinitionSyncTask) instance;
    if (task == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  }
}
