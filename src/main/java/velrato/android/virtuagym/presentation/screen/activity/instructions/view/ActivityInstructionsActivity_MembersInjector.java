/*
 * Implements Dagger's MembersInjector for ActivityInstructionsActivity, the hook Dagger calls to
 * populate injected members of an existing activity instance.
 */
package velrato.android.virtuagym.presentation.screen.activity.instructions.view;

import dagger.MembersInjector;

public final class ActivityInstructionsActivity_MembersInjector implements MembersInjector<ActivityInstructionsActivity> {
  @Override
  public void injectMembers(ActivityInstructionsActivity instance) {
    throw null;
  }
}
