/*
 * Dagger MembersInjector for ScheduleDayFragment. Its injectMembers method takes the fragment
 * instance, because Android creates fragments rather than Dagger.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view.daymode.view;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleDayFragment_MembersInjector implements MembersInjector<ScheduleDayFragment> {
  @Override
  public void injectMembers(ScheduleDayFragment instance) {
    throw null;
  }
}
