/*
 * Implements Dagger's MembersInjector for ActivityPlayerPresenter, the hook Dagger calls to
 * populate injected members of an existing presenter.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.presenter;

import dagger.MembersInjector;

public final class ActivityPlayerPresenter_MembersInjector implements MembersInjector<ActivityPlayerPresenter> {
  @Override
  public void injectMembers(ActivityPlayerPresenter instance) {
    throw null;
  }
}
