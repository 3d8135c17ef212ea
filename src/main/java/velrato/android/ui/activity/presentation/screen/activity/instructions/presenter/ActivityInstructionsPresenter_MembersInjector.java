/*
 * Dagger member injector for ActivityInstructionsPresenter; injectMembers operates on a presenter
 * instance that already exists rather than creating one.
 */
package velrato.android.ui.activity.presentation.screen.activity.instructions.presenter;

import dagger.MembersInjector;

public final class ActivityInstructionsPresenter_MembersInjector implements MembersInjector<ActivityInstructionsPresenter> {
  @Override
  public void injectMembers(ActivityInstructionsPresenter instance) {
    throw null;
  }
}
