/*
 * Implements Dagger's MembersInjector contract for ActivityVideoViewPresenter, whose injectMembers
 * Dagger calls on an existing instance.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import dagger.MembersInjector;

public final class ActivityVideoViewPresenter_MembersInjector implements MembersInjector<ActivityVideoViewPresenter> {
  @Override
  public void injectMembers(ActivityVideoViewPresenter instance) {
    throw null;
  }
}
