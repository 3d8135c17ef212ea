/*
 * Dagger MembersInjector for ActivityInfoInteractor from activity_core, the interface for filling
 * the injected fields of an already constructed instance.
 */
package velrato.android.ui.activity.domain.repository;

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor;

import dagger.MembersInjector;

public final class ActivityInfoInteractor_MembersInjector implements MembersInjector<ActivityInfoInteractor> {
  @Override
  public void injectMembers(ActivityInfoInteractor instance) {
    throw null;
  }
}
