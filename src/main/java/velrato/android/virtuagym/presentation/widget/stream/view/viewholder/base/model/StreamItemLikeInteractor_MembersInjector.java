/*
 * Dagger MembersInjector that casts its argument to StreamItemLikeInteractor, so another type
 * fails with ClassCastException, then throws NullPointerException and sets no members.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model;

import dagger.MembersInjector;

public final class StreamItemLikeInteractor_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
    StreamItemLikeInteractor instance = (StreamItemLikeInteractor) o;
    throw null;
  }
}
