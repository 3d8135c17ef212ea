/*
 * Implements Dagger's Factory interface for CommentRequester, with get as its only method.
 */
package velrato.android.common.domain.api.comment.requester;

import dagger.internal.Factory;

public final class CommentRequester_Factory implements Factory<CommentRequester> {
  @Override
  public CommentRequester get() {
    throw null;
  }
}
