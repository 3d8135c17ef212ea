/*
 * Dagger MembersInjector for ActivateCoachClientWebViewActivity, which the component calls to fill
 * injected members of an activity Android has already created.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.activate;

import dagger.MembersInjector;

public final class ActivateCoachClientWebViewActivity_MembersInjector implements MembersInjector<ActivateCoachClientWebViewActivity> {
  @Override
  public void injectMembers(ActivateCoachClientWebViewActivity instance) {
    throw null;
  }
}
