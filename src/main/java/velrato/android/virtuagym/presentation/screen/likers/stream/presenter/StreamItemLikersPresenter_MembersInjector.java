/*
 * Dagger MembersInjector for StreamItemLikersPresenter, whose injectMembers takes a presenter that
 * has already been constructed.
 */
package velrato.android.virtuagym.presentation.screen.likers.stream.presenter;

import dagger.MembersInjector;

public final class StreamItemLikersPresenter_MembersInjector
    implements MembersInjector<StreamItemLikersPresenter> {
  @Override
  public void injectMembers(StreamItemLikersPresenter instance) {
    throw null;
  }

}
