/*
 * Serves Dagger as the MembersInjector for ScheduleEventDetailActivity. Its injectMembers method
 * is handed an existing activity rather than building a new one.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.view;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleEventDetailActivity_MembersInjector implements MembersInjector<ScheduleEventDetailActivity> {
  @Override
  public void injectMembers(ScheduleEventDetailActivity instance) {
    throw null;
  }
}
