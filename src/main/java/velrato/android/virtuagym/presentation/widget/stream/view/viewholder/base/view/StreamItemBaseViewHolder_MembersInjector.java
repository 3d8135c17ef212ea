/*
 * A Dagger MembersInjector for StreamItemBaseViewHolder. injectMembers throws NullPointerException
 * at once, so no field of the instance is set.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view;

import dagger.MembersInjector;

public final class StreamItemBaseViewHolder_MembersInjector implements MembersInjector<StreamItemBaseViewHolder> {
  @Override
  public void injectMembers(StreamItemBaseViewHolder instance) {
    throw null;
  }
}
