/*
 * Dagger MembersInjector that casts the target to ScheduleEventDetailPresenter, failing on other
 * types, then always throws a NullPointerException via throw null.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.presenter;

import dagger.MembersInjector;

public final class ScheduleEventDetailPresenter_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object target) {
    ScheduleEventDetailPresenter instance = (ScheduleEventDetailPresenter) target;
    throw null;
  }
}
