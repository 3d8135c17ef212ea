/*
 * Dagger MembersInjector for StreamItemLikersActivity; injectMembers is handed an activity the
 * Android framework already created.
 */
package velrato.android.virtuagym.presentation.screen.likers.stream.view;

import dagger.MembersInjector;

public final class StreamItemLikersActivity_MembersInjector
    implements MembersInjector<StreamItemLikersActivity> {
  @Override
  public void injectMembers(StreamItemLikersActivity instance) {
    throw null;
  }

}
