/*
 * Dagger Factory for CommentItemLikeInteractor; get never returns an instance and always throws
 * NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.model;

import dagger.internal.Factory;

public final class CommentItemLikeInteractor_Factory implements Factory<CommentItemLikeInteractor> {
  @Override
  public CommentItemLikeInteractor get() {
    throw null;
  }
}
