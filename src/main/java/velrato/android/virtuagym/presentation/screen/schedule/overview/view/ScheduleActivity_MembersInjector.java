/*
 * Dagger MembersInjector for ScheduleActivity. Its injectMembers method takes the activity
 * instance, since Android, not Dagger, constructs activities.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleActivity_MembersInjector implements MembersInjector<ScheduleActivity> {
  @Override
  public void injectMembers(ScheduleActivity instance) {
    throw null;
  }
}
