/*
 * Implements Dagger's MembersInjector for StreamingVideoActivity; injectMembers sets nothing and
 * always throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.video;

import dagger.MembersInjector;

public final class StreamingVideoActivity_MembersInjector implements MembersInjector<StreamingVideoActivity> {
  @Override
  public void injectMembers(StreamingVideoActivity activity) {
    throw null;
  }
}
