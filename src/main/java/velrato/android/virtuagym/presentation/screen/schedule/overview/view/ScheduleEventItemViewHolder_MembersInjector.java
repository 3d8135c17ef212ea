/*
 * Dagger MembersInjector for ScheduleEventItemViewHolder. Its injectMembers method receives a view
 * holder that was created elsewhere, not one Dagger builds.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleEventItemViewHolder_MembersInjector implements MembersInjector<ScheduleEventItemViewHolder> {
  @Override
  public void injectMembers(ScheduleEventItemViewHolder instance) {
    throw null;
  }
}
