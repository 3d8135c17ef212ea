/*
 * Implements Dagger's MembersInjector for StreamItemDetailActivity; injectMembers assigns no
 * fields and always throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.view;

import dagger.MembersInjector;

public final class StreamItemDetailActivity_MembersInjector implements MembersInjector<StreamItemDetailActivity> {
  @Override
  public void injectMembers(StreamItemDetailActivity activity) {
    throw null;
  }
}
