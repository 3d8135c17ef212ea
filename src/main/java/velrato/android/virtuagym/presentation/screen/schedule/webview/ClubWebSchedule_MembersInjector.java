/*
 * Dagger MembersInjector for ClubWebSchedule. It exposes the injectMembers hook, which receives an
 * existing ClubWebSchedule instance.
 */
package velrato.android.virtuagym.presentation.screen.schedule.webview;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubWebSchedule_MembersInjector implements MembersInjector<ClubWebSchedule> {
  @Override
  public void injectMembers(ClubWebSchedule instance) {
    throw null;
  }
}
