/*
 * Dagger factory whose get method returns a new CommentMapper on every call.
 */
package velrato.android.common.domain.model.comment;

import dagger.internal.Factory;

public final class CommentMapper_Factory implements Factory {
  @Override
  public Object get() {
    return new CommentMapper();
  }

  public static final class InstanceHolder {
  }
}
