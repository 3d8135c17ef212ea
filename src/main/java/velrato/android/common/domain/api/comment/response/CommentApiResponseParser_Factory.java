/*
 * Implements Dagger's Factory for CommentApiResponseParser. get builds a new instance with the
 * no-argument constructor on every call, so nothing is cached.
 */
package velrato.android.common.domain.api.comment.response;

import dagger.internal.Factory;

public final class CommentApiResponseParser_Factory implements Factory<CommentApiResponseParser> {
  @Override
  public CommentApiResponseParser get() {
    return new CommentApiResponseParser();
  }

  public static final class InstanceHolder {}
}
