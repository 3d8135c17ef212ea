/*
 * Dagger MembersInjector for ScheduleWebviewActivity. Its injectMembers method is handed the
 * activity after Android has constructed it, not before.
 */
package velrato.android.virtuagym.presentation.screen.schedule.webview;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleWebviewActivity_MembersInjector implements MembersInjector<ScheduleWebviewActivity> {
  @Override
  public void injectMembers(ScheduleWebviewActivity instance) {
    throw null;
  }
}
