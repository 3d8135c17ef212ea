/*
 * Members injector for SendUnsyncedPlanInstances. Its injectMembers sets no field and raises a
 * NullPointerException through throw null.
 */
package velrato.android.activity_core.domain.sync.planinstance;

import dagger.MembersInjector;

public final class SendUnsyncedPlanInstances_MembersInjector
    implements MembersInjector<SendUnsyncedPlanInstances> {
  @Override
  public void injectMembers(SendUnsyncedPlanInstances instance) {
    throw null;
  }
}
