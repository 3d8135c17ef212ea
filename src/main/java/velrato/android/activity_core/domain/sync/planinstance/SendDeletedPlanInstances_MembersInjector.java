/*
 * Members injector for SendDeletedPlanInstances. Its injectMembers sets no field and raises a
 * NullPointerException through throw null.
 */
package velrato.android.activity_core.domain.sync.planinstance;

import dagger.MembersInjector;

public final class SendDeletedPlanInstances_MembersInjector implements MembersInjector<SendDeletedPlanInstances> {
  @Override
  public void injectMembers(SendDeletedPlanInstances instance) {
    throw null;
  }
}
