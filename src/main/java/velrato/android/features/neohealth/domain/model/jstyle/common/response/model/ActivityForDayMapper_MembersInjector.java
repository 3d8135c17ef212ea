/*
 * Dagger MembersInjector for ActivityForDayMapper. injectMembers is the hook Dagger calls to set
 * @Inject fields on an existing instance.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.response.model;

import dagger.MembersInjector;

public final class ActivityForDayMapper_MembersInjector
    implements MembersInjector<ActivityForDayMapper> {
  @Override
  public void injectMembers(ActivityForDayMapper instance) {
    throw null;
  }
}
