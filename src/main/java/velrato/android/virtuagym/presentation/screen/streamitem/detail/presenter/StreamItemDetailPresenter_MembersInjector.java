/*
 * Implements Dagger's MembersInjector for StreamItemDetailPresenter; injectMembers assigns no
 * fields and always throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.presenter;

import dagger.MembersInjector;

public final class StreamItemDetailPresenter_MembersInjector implements MembersInjector<StreamItemDetailPresenter> {
  @Override
  public void injectMembers(StreamItemDetailPresenter presenter) {
    throw null;
  }
}
