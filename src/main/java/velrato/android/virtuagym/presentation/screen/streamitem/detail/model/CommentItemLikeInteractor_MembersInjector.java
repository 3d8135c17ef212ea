/*
 * Implements Dagger's MembersInjector for CommentItemLikeInteractor; injectMembers assigns no
 * fields and always throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.model;

import dagger.MembersInjector;

public final class CommentItemLikeInteractor_MembersInjector implements MembersInjector<CommentItemLikeInteractor> {
  @Override
  public void injectMembers(CommentItemLikeInteractor interactor) {
    throw null;
  }
}
