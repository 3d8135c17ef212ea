/*
 * Members injector for SendUpdatedPlanInstances. Its injectMembers sets no field and raises a
 * NullPointerException through throw null.
 */
package velrato.android.activity_core.domain.sync.planinstance;

import dagger.MembersInjector;

public final class SendUpdatedPlanInstances_MembersInjector
    implements MembersInjector<SendUpdatedPlanInstances> {
  @Override
  public void injectMembers(SendUpdatedPlanInstances instance) {
    throw null;
  }
}
