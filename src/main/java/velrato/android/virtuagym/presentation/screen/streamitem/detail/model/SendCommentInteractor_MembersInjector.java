/*
 * Implements Dagger's MembersInjector for SendCommentInteractor; injectMembers sets nothing and
 * always throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.model;

import dagger.MembersInjector;

public final class SendCommentInteractor_MembersInjector implements MembersInjector<SendCommentInteractor> {
  @Override
  public void injectMembers(SendCommentInteractor interactor) {
    throw null;
  }
}
