/*
 * Implements Dagger's MembersInjector contract for ActivityVideoView, whose injectMembers Dagger
 * calls on an existing instance.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view;

import dagger.MembersInjector;

public final class ActivityVideoView_MembersInjector implements MembersInjector<ActivityVideoView> {
  @Override
  public void injectMembers(ActivityVideoView instance) {
    throw null;
  }
}
