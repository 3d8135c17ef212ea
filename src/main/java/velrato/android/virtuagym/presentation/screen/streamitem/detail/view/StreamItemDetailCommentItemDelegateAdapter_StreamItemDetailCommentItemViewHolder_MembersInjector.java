/*
 * Implements Dagger's MembersInjector for the nested StreamItemDetailCommentItemViewHolder type
 * inside StreamItemDetailCommentItemDelegateAdapter; injectMembers assigns no fields and always
 * throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.view;

import dagger.MembersInjector;

public final class StreamItemDetailCommentItemDelegateAdapter_StreamItemDetailCommentItemViewHolder_MembersInjector implements MembersInjector<StreamItemDetailCommentItemDelegateAdapter.StreamItemDetailCommentItemViewHolder> {
  @Override
  public void injectMembers(StreamItemDetailCommentItemDelegateAdapter.StreamItemDetailCommentItemViewHolder holder) {
    throw null;
  }
}
