/*
 * Implements Dagger's MembersInjector interface for CommentRequester, whose @Inject fields are the
 * response parser and the comment mapper.
 */
package velrato.android.common.domain.api.comment.requester;

import dagger.MembersInjector;

public final class CommentRequester_MembersInjector
    implements MembersInjector<CommentRequester> {

  public CommentRequester_MembersInjector() {
  }

  @Override
  public void injectMembers(CommentRequester instance) {
    throw null;
  }
}
