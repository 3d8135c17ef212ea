/*
 * Dagger member injector for YoutubeVideoView; injectMembers reads no provider and sets no field
 * on the view.
 */
package velrato.android.ui.activity.presentation.widget.video.youtube.view;

import dagger.MembersInjector;

public final class YoutubeVideoView_MembersInjector implements MembersInjector<YoutubeVideoView> {
  @Override
  public void injectMembers(YoutubeVideoView instance) {
    throw null;
  }
}
