/*
 * Implements Dagger's MembersInjector for CovidConfirmationActivity. Its injectMembers hook
 * receives an activity that has already been constructed instead of creating one.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.view;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CovidConfirmationActivity_MembersInjector implements MembersInjector<CovidConfirmationActivity> {
  @Override
  public void injectMembers(CovidConfirmationActivity instance) {
    throw null;
  }
}
