/*
 * Dagger MembersInjector hook for SelectCoachClientActivity, handed an existing activity instance
 * so its injected members can be set.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.select.view;

import dagger.MembersInjector;

public final class SelectCoachClientActivity_MembersInjector implements MembersInjector<SelectCoachClientActivity> {
  @Override
  public void injectMembers(SelectCoachClientActivity instance) {
    throw null;
  }
}
