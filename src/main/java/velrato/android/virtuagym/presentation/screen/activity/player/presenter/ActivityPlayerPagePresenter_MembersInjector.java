/*
 * Implements Dagger's MembersInjector for ActivityPlayerPagePresenter, the hook Dagger calls to
 * populate injected members of an existing presenter.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.presenter;

import dagger.MembersInjector;

public final class ActivityPlayerPagePresenter_MembersInjector implements MembersInjector<ActivityPlayerPagePresenter> {
  @Override
  public void injectMembers(ActivityPlayerPagePresenter instance) {
    throw null;
  }
}
